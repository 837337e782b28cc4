package com.zenberia.gsxb.accounts

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.binding.EditInfoBinding
import app.translate2.InputDialog
import app.util.DateUtils
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import com.jallarix.common.R
import com.valvotix.logic.AccountManager
import com.yalantis.ucrop.UCrop
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.ui.activity.EditInfoActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.util.Random
import javax.imageio.ImageIO

/** EditInfoActivity: avatar picked, cropped, compressed and uploaded; nickname, gender and birthday saved and read back. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before
    fun start() = Cloud.start()

    private fun launch() = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()

    private fun binding(activity: EditInfoActivity) =
        EditInfoActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as EditInfoBinding

    /** Answers the gallery pick, then the crop request as uCrop's screen does: a cropped image at the output URI. */
    private fun pickAndCropAvatar(activity: EditInfoActivity): Long {
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/1")))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        val output = UCrop.getOutput(crop.intent)!!
        val file = File(output.path!!).apply { parentFile?.mkdirs() }
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        val random = Random(1)
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, random.nextInt())
        ImageIO.write(image, "png", file)
        val size = file.length()
        assertTrue(size > 50 * 1024)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        return size
    }

    @Test
    fun profileIsSavedToTheCloudAndShownAgain() {
        val account = Cloud.signIn("13900139000")
        val activity = launch()
        val b = binding(activity)

        b.stvBabyAvatar.performClick()
        val croppedSize = pickAndCropAvatar(activity)

        b.stvBabyNickname.performClick()
        val input = ShadowDialog.getLatestDialog() as InputDialog
        input.findViewById<EditText>(R.id.etText)!!.setText("Lily")
        input.toolbar!!.menu.performIdentifierAction(R.id.action_save, 0)

        b.stvBabyGender.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)

        b.stvDateBirth.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2020, 4, 6) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        b.btnSave.performClick()
        assertTrue(await { activity.isFinishing.takeIf { it } } == true)

        // What the cloud got: the profile on _User, the compressed avatar as a file.
        val user = Cloud.result(LCQuery<LCObject>("_User").getInBackground(account.objectId))!!
        val saved = JSONObject(user.getString("UserProfile"))
        assertEquals("Lily", saved.getString("Nickname"))
        assertEquals("Lady", saved.getString("Gender"))
        assertTrue(saved.getString("Birthday").startsWith("2020-05-06"))
        val avatar = URL(saved.getString("Avatar")).readBytes()
        assertTrue(avatar.isNotEmpty() && avatar.size < croppedSize)
        assertEquals("Lady", AccountManager.account?.getCurrentGender())

        val again = binding(launch())
        assertEquals("Lily", again.stvBabyNickname.rightTextView.text.toString())
        assertEquals("女宝", again.stvBabyGender.rightTextView.text.toString())
        assertEquals(DateUtils.formatDateCn(DateUtils.dateTimeToMillis(2020, 5, 6, 0, 0)), again.stvDateBirth.rightTextView.text.toString())
    }
}
