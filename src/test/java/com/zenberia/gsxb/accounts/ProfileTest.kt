/*
 * Runs EditInfoActivity under Robolectric against the Cloud test backend and checks that an edited
 * profile reaches the server and comes back. The test signs in, hosts MineFragment in a bare
 * activity, opens the editor, and replaces the avatar through pickAndCropAvatar, which answers the
 * gallery pick and drives uCrop's own screen. It then sets the nickname, gender and birthday
 * through their dialogs and saves. It reads the _User row, downloads the avatar, and opens a
 * second editor to check what it shows. The private binding is reached by reflection, and
 * showsAvatar judges an image only by its centre pixel.
 */
package com.zenberia.gsxb.accounts

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.binding.EditInfoBinding
import app.launch.MineFragment
import app.translate2.InputDialog
import app.util.DateUtils
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import com.jallarix.common.R
import com.valvotix.logic.AccountManager
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import com.zenberia.gsxb.testing.Cloud
import com.zenberia.gsxb.testing.await
import com.zenberia.gsxb.testing.until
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.util.Random
import javax.imageio.ImageIO

/**
 * EditInfoActivity: avatar picked, cropped on uCrop's screen, compressed, uploaded and shown on the Mine tab; nickname, gender
 * and birthday saved and read back. Native graphics decode and encode the pictures for real (the suite runs it in a JVM of its own).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    @Before
    fun start() = Cloud.start()

    /**
     * setup() takes the activity through create, start and resume, so its views exist and accept
     * clicks.
     */
    private fun launch() = Robolectric.buildActivity(EditInfoActivity::class.java).setup().get()

    /**
     * The activity keeps its view binding in a private field named binding, which is read here by
     * reflection.
     */
    private fun binding(activity: EditInfoActivity) =
        EditInfoActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as EditInfoBinding

    /** A 560×400 picture of noise with a red square at its centre, where the app may read it. */
    private fun picture(activity: EditInfoActivity) = File(activity.cacheDir, "picked.png").also {
        // The app must accept a 560 wide picture, which is checked once uCrop has loaded it. The
        // crop result is expected to be 400 wide, the picture's height.
        val image = BufferedImage(560, 400, BufferedImage.TYPE_INT_RGB)
        // The fixed seed 1 gives the same noise on every run. Noise also keeps the PNG from
        // compressing well, so the cropped file passes the 50 KiB floor checked after the crop.
        val random = Random(1)
        // The red square covers x 230..329 and y 150..249, a 100×100 block centred on (280, 200),
        // the picture's centre. A centred crop and any scaling therefore keep red at the middle
        // pixel.
        for (x in 0 until 560) for (y in 0 until 400) image.setRGB(x, y, if (x in 230..329 && y in 150..249) 0xff0000 else random.nextInt())
        ImageIO.write(image, "png", it)
    }

    /** The picture's red centre is what [view] shows (Glide's bitmap of the avatar). */
    private fun showsAvatar(view: ImageView) = ((view.drawable as? BitmapDrawable)?.bitmap)?.let {
        // Only the centre pixel is read. The loose thresholds (red above 200, green and blue below
        // 80) allow for colour shifts from compression and scaling.
        val centre = it.getPixel(it.width / 2, it.height / 2)
        // Comparing with == true yields false while there is no BitmapDrawable or bitmap yet, so
        // polling callers simply retry.
        Color.red(centre) > 200 && Color.green(centre) < 80 && Color.blue(centre) < 80
    } == true

    /** Answers the gallery pick with [picture]; uCrop's screen, started from the app's request, shows it, its confirm crops, and its result goes back to the app. */
    private fun pickAndCropAvatar(activity: EditInfoActivity): Long {
        // The avatar click should have started a pick for a result; nextStartedActivityForResult
        // takes that request off the queue.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Delivering the file's Uri as the pick result makes the app start its crop request next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture(activity))))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        // The crop screen is built from the app's own intent, so it runs with the options the app
        // passed to uCrop.
        val screen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        val image = screen.findViewById<UCropView>(R.id.ucrop).cropImageView
        // The picture loads into the crop view asynchronously, so the test polls until a bitmap is
        // present.
        until { image.viewBitmap != null }
        assertEquals(560, image.viewBitmap!!.width)
        // Fires the crop menu item as a tap on the toolbar would.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_crop, 0)
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals(400, result.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0))
        val size = File(UCrop.getOutput(result)!!.path!!).length()
        // This size becomes the baseline that the uploaded avatar must undercut.
        assertTrue(size > 50 * 1024)
        // Hands uCrop's result back to the editor as the system would on return.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result)
        return size
    }

    @Test
    fun profileIsSavedToTheCloudAndShownAgain() {
        val account = Cloud.signIn("13900139000")
        // A plain activity hosts MineFragment, so its avatar view can later show whether the saved
        // avatar reached the Mine tab.
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        val activity = launch()
        val b = binding(activity)

        b.stvBabyAvatar.performClick()
        val croppedSize = pickAndCropAvatar(activity)

        b.stvBabyNickname.performClick()
        val input = ShadowDialog.getLatestDialog() as InputDialog
        input.findViewById<EditText>(R.id.etText)!!.setText("Lily")
        // The dialog saves through its toolbar's save item, not through a button.
        input.toolbar!!.menu.performIdentifierAction(R.id.action_save, 0)

        // The first entry in the gender list is picked; the profile is later expected to store it
        // as "Lady".
        b.stvBabyGender.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)

        // DatePickerDialog months start at zero, so updateDate(2020, 4, 6) selects 6 May 2020,
        // stored as 2020-05-06.
        b.stvDateBirth.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2020, 4, 6) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        b.btnSave.performClick()
        // The lambda returns null until the activity is finishing, so await keeps polling until
        // saving has closed the editor.
        assertTrue(await { activity.isFinishing.takeIf { it } } == true)

        // What the cloud got: the profile on _User, the compressed avatar as a file.
        val user = Cloud.result(LCQuery<LCObject>("_User").getInBackground(account.objectId))!!
        // The profile is kept as a JSON string in the UserProfile column, so it is parsed before
        // its fields are read.
        val saved = JSONObject(user.getString("UserProfile"))
        assertEquals("Lily", saved.getString("Nickname"))
        assertEquals("Lady", saved.getString("Gender"))
        // Only the date prefix is compared, so any further text in the stored value does not
        // matter.
        assertTrue(saved.getString("Birthday").startsWith("2020-05-06"))
        val avatar = URL(saved.getString("Avatar")).readBytes()
        // An avatar smaller than the cropped file shows that the app compressed it before
        // uploading.
        assertTrue(avatar.isNotEmpty() && avatar.size < croppedSize)
        // The signed-in account held by AccountManager carries the new gender without being
        // reloaded.
        assertEquals("Lady", AccountManager.account?.getCurrentGender())
        until { showsAvatar(main.findViewById(R.id.ivAccount)) }

        // A fresh editor has to load the stored profile, so this checks the read path rather than
        // state left over from editing.
        val again = binding(launch())
        until { showsAvatar(again.ivAccount) }
        assertEquals("Lily", again.stvBabyNickname.rightTextView.text.toString())
        assertEquals("女宝", again.stvBabyGender.rightTextView.text.toString())
        // DateUtils takes a one-based month here, so 5 is the same May chosen in the dialog as
        // month 4.
        assertEquals(DateUtils.formatDateCn(DateUtils.dateTimeToMillis(2020, 5, 6, 0, 0)), again.stvDateBirth.rightTextView.text.toString())
    }
}
