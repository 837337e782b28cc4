/*
 * Lets the signed-in user edit a child's avatar, nickname, gender and birthday, then writes them
 * into the `_User` object's UserProfile JSON string. Edits made in the session sit in activity
 * fields. The get* helpers fall back to the stored account profile while a field is unset, and
 * each update*View method draws its row through those helpers. An avatar passes from the picker
 * contract to a square UCrop into tempImageFile, then through onActivityResult, which may compress
 * it and sets avatarPath. Save is debounced; if needed it uploads the avatar first, then calls
 * saveProfile, which saves remotely, refreshes AccountManager and finishes.
 */
package com.zenberia.gsxb.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.DatePicker
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import cn.leancloud.LCACL
import cn.leancloud.LCFile
import cn.leancloud.LCObject

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solratra.common.ui.activity.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valvotix.logic.AccountManager
import com.valvotix.model.UserGender
import com.medivh.libjepgturbo.jepgcompress.CompressCore
import com.yalantis.ucrop.UCrop

import app.binding.EditInfoBinding
import app.dialog2.EditTextDialog
import app.settings.StoragePaths
import dialog.showAndResize
import app.util.DateUtils
import toast.ToastUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Calendar
import java.util.TimeZone

import org.json.JSONObject

/**
 * 资料编辑界面
 */
class EditInfoActivity : BaseActivity() {

    /**
     * Evaluated once, on first access; every later use of account returns that same value.
     */
    private val accountLazy = lazy { AccountManager.account }
    private val account by accountLazy
    private lateinit var binding: EditInfoBinding
    /**
     * Crop destination. resetTempFile gives each crop a new timestamped name, and onDestroy
     * deletes the file this field holds at that time.
     */
    private var tempImageFile: File = File(StoragePaths.tempDir + "/a" + System.currentTimeMillis() + ".jpg") //临时图像文件名称
    private var lastClickTime: Long = 0 //上次点击时间

    /**
     * 0 means no birthday was picked in this session, so getBirthdayMillis falls back to the
     * account's stored Birthday.
     */
    private var birthdayMillis = 0L
    /**
     * Seeds the DatePickerDialog. month is 1-based here; it is converted to 0-based for the dialog
     * and back in its callback.
     */
    private var year = 0
    private var month = 1
    private var day = 1
    /**
     * null means unchanged in this session, so getGender falls back to the account value.
     */
    private var gender: String? = null
    private var nickname: String? = null
    /**
     * Local path of the cropped (possibly compressed) image; when non-blank, save must upload it
     * or find it in uploadedUrls.
     */
    private var avatarPath: String? = null

    /**
     * Keyed by local path, so saving again after a failed profile save reuses the uploaded URL
     * instead of uploading again.
     */
    private val uploadedUrls: HashMap<String, String> = HashMap() //上传成功后的图像地址
    private var pickImageLauncher: ActivityResultLauncher<Void?>? = null //选择照片的回调


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditInfoBinding.inflate(layoutInflater)
        setContentViewWithToolbar(binding.root)

        addTitleBackButton()
        setToolbarTitle("编辑信息")

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity starts; a null URI (cancelled pick) is ignored.
        pickImageLauncher = registerForActivityResult(PickImageContract()) { uri: Uri? ->
            if (uri != null) {
                resetTempFile()
                // The cropped result comes back through onActivityResult with UCrop.REQUEST_CROP,
                // not through this launcher.
                UCrop.of(uri, Uri.fromFile(tempImageFile))
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(800, 800)
                    .start(this)
            }
        }

        //头像
        binding.stvBabyAvatar.setOnClickListener { pickImageLauncher?.launch(null) }

        //昵称
        binding.stvBabyNickname.setOnClickListener {
            // Saving only sets the field and refreshes the row; nothing is sent to the server
            // until the Save button is pressed.
            EditTextDialog(
                this,
                "设置宝贝昵称",
                getNickname() ?: "",
                "输入昵称",
                1,
                object : EditTextDialog.OnSaveListener {
                    override fun onSave(value: String) {
                        nickname = value
                        updateNicknameView()
                    }
                }).show()
        }

        //性别
        binding.stvBabyGender.setOnClickListener {
            val currentGender = getGender()
            val selectedIndex = when {
                // Blank gives -1 (no preselection) and "Lady" gives 0; any other code, "Gentleman"
                // included, gives 1, matching the order of items.
                currentGender.isNullOrBlank() -> -1; currentGender == "Lady" -> 0; else -> 1
            }
            val items = arrayOf<CharSequence>(
                "女宝", "男宝"
            )
            val builder = MaterialAlertDialogBuilder(this).setTitle("选择宝贝性别")
                .setSingleChoiceItems(items, selectedIndex) { dialog, which ->
                    when (which) {
                        0 -> {
                            // Codes are stored in the field, while the row shows the name from
                            // UserGender.getName.
                            gender = "Lady"
                            updateGenderView()
                        }

                        1 -> {
                            gender = "Gentleman"
                            updateGenderView()
                        }
                    }
                    dialog.dismiss()
                }
            builder.showAndResize()
        }

        //日期选择器的初始年月日：已有生日则用生日，否则用今天
        if (getBirthdayMillis() > 0) {
            // Indices 0–2 are used as year, month and day in the same fields the else branch
            // fills.
            val dateParts = DateUtils.getDateParts(getBirthdayMillis(), TimeZone.getDefault().id)
            year = dateParts[0]
            month = dateParts[1]
            day = dateParts[2]
        } else {
            val calendar = Calendar.getInstance()
            year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based, so a value of 2 becomes month 3 here.
            month = calendar.get(Calendar.MONTH) + 1
            day = calendar.get(Calendar.DAY_OF_MONTH)
        }

        //生日（日期）
        binding.stvDateBirth.setOnClickListener {
            // Opens on the seeded date, passing month - 1 because the dialog expects a 0-based
            // month.
            DatePickerDialog(
                it.context,
                { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    this.year = year
                    this.month = monthOfYear + 1
                    this.day = dayOfMonth
                    // Stored as midnight of the picked day; a monthOfYear of 2 is kept as month 3
                    // in both the field and the conversion.
                    birthdayMillis = DateUtils.dateTimeToMillis(year, monthOfYear + 1, dayOfMonth, 0, 0)
                    updateBirthdayView()
                }, year, month - 1, day
            ).show()
        }

        //保存
        binding.btnSave.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: with taps at 0 ms and 1500 ms the second is ignored, while a tap at 2500
            // ms is accepted.
            if (currentTimeMillis - lastClickTime > 2000) {
                lastClickTime = currentTimeMillis
                // Starts from the stored URL, so the current avatar is kept when no new image was
                // chosen.
                var avatar: String? = account?.profile?.Avatar //设置头像地址
                val localAvatarPath = avatarPath
                if (!localAvatarPath.isNullOrBlank()) {
                    // A cache hit skips the upload and saves straight away with the earlier URL.
                    val url = uploadedUrls[localAvatarPath] //是否已经上传过
                    if (url.isNullOrBlank()) {
                        //上传头像
                        showLoading("")
                        val file = LCFile.withFile(File(localAvatarPath).name, File(localAvatarPath))
                        //设置读写权限
                        val lcacl = LCACL()
                        lcacl.setPublicReadAccess(true)
                        lcacl.setPublicWriteAccess(false)
                        account?.objectId?.let { lcacl.setWriteAccess(it, true) }
                        file.acl = lcacl
                        // The loading indicator is hidden here on error; on success saveProfile
                        // shows its own and hides it when its save ends.
                        file.saveInBackground().subscribe(object : Observer<LCFile> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onError(e: Throwable) {
                                hideLoading()
                                ToastUtil.makeText(this@EditInfoActivity, "头像上传失败").show()
                            }

                            override fun onComplete() {}
                            override fun onNext(file: LCFile) {
                                // Cached before saveProfile runs, so a retry after a failed
                                // profile save finds the URL.
                                uploadedUrls[localAvatarPath] = file.url.trim()
                                avatar = file.url.trim() //头像地址
                                //保存资料
                                saveProfile(avatar)
                            }
                        })

                    } else saveProfile(url) //保存资料
                } else
                    saveProfile(avatar)
            }
        }

        //设置界面
        updateViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the current crop target if it is still on disk.
        if (tempImageFile.exists()) tempImageFile.delete() //删除临时文件
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Only crop results are handled here; the picker's result goes to the launcher
            // callback.
            if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                //图像裁剪
                val resultUri = UCrop.getOutput(data)
                val fileName = resultUri?.path
                val file = File(fileName ?: "")
                // Requires a non-empty output file; otherwise nothing changes and no message is
                // shown.
                if (!fileName.isNullOrBlank() && file.exists() && file.length() > 0) {
                    val filesize = file.length() //文件大小
                    // The threshold is 50 * 1024 = 51200 bytes; smaller crops are used as they
                    // are.
                    if (filesize > 50 * 1024) {
                        //压缩
                        val bitmap = BitmapFactory.decodeFile(fileName)
                        if (bitmap != null) {
                            // fileName is passed as the target, and on success avatarPath is set
                            // to that same file's absolute path.
                            file.delete() //删除文件
                            val result = CompressCore.א(bitmap, 60, fileName, true)
                            // Any other result leaves avatarPath unchanged and shows a toast.
                            if (result == "1") {
                                //压缩图像成功
                                avatarPath = file.absolutePath
                                //设置界面
                                showAvatar()
                            } else
                                ToastUtil.makeText(this, "文件保存失败，请重新选择！", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        //没有超过提示的大小，不需要压缩
                        avatarPath = fileName
                        //设置界面
                        showAvatar()
                    }

                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                //图像裁剪失败
                val cropError = UCrop.getError(data)
                ToastUtil.makeText(this, "照片裁剪失败: " + cropError?.message).show()
            }
        }
    }

    /**生日*/
    private fun getBirthdayMillis(): Long {
        // A value picked in this session wins. Otherwise the stored string is parsed, and a blank
        // or missing one gives 0, meaning none.
        var millis = birthdayMillis
        if (millis <= 0) {
            val birthday = account?.profile?.Birthday
            if (!birthday.isNullOrBlank())
                // Read in the zone saveProfile writes it in (the device's).
                millis = DateUtils.parseWithZone(birthday, TimeZone.getDefault().id, "yyyy-MM-dd HH:mm:ss")
            else millis = 0
        }
        return millis
    }

    /**性别*/
    private fun getGender(): String? {
        // Unlike getNickname, a blank local value also falls back to the account.
        return if (!gender.isNullOrBlank()) gender else account?.getCurrentGender()
    }

    /**昵称*/
    private fun getNickname(): String? {
        // Only null falls back, so an empty nickname saved from the dialog counts as set and
        // saveProfile then removes Nickname.
        return this.nickname ?: this.account?.profile?.Nickname
    }

    /**重置临时文件名称*/
    private fun resetTempFile() {
        tempImageFile =
            File(StoragePaths.tempDir + "/a" + System.currentTimeMillis() + ".jpg")
    }

    /**显示头像*/
    private fun showAvatar() {

        val profile = account?.profile //用户资料
        // A newly cropped file takes priority and is loaded with Glide's memory and disk caches
        // off, so it is decoded from disk each time.
        if (!avatarPath.isNullOrBlank())
            Glide.with(this).asBitmap().load(avatarPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .circleCrop()
                .into(binding.ivAccount)
        else if (!profile?.Avatar.isNullOrBlank()) {
            Glide.with(this).load(profile?.Avatar).circleCrop().into(binding.ivAccount)
        }
    }

    private fun updateBirthdayView() {
        val millis = getBirthdayMillis()
        // Shows "请选择" when neither the session value nor the stored birthday is above 0.
        binding.stvDateBirth.ب(
            if (birthdayMillis > 0) DateUtils.formatDateCn(birthdayMillis)
            else millis.takeIf { it > 0 }?.let { DateUtils.formatDateCn(it) } ?: "请选择"
        )
    }

    private fun updateGenderView() {
        val gender = getGender()
        binding.stvBabyGender.ب(if (!gender.isNullOrBlank()) UserGender.getName(gender) else "请选择")
    }

    private fun updateNicknameView() {
        val nickname = getNickname()
        binding.stvBabyNickname.ب(if (nickname.isNullOrBlank()) "请填写" else nickname)
    }

    private fun updateViews() {
        showAvatar()
        updateNicknameView()
        updateGenderView()
        updateBirthdayView()
    }

    private fun saveProfile(avatar: String?) {
        // Edits are merged into the existing profile JSON, so keys this screen does not touch are
        // kept; each edited key is put when non-blank and removed otherwise.
        val profileJson = account?.getProfileJson()
        val json =
            if (profileJson.isNullOrBlank()) JSONObject() else JSONObject(account?.getProfileJson() ?: "")
        val nickname = getNickname()
        if (!nickname.isNullOrBlank())
            json.put("Nickname", nickname)
        else json.remove("Nickname")
        if (!avatar.isNullOrBlank()) {
            json.put("Avatar", avatar)
        } else json.remove("Avatar")
        val gender = getGender()
        if (!gender.isNullOrBlank())
            // The code ("Lady"/"Gentleman") is stored, which getGender and the view read back.
            json.put("Gender", gender)
        else json.remove("Gender")
        val birthdayMillis = getBirthdayMillis()
        if (birthdayMillis > 0)
            // Written in the device's zone with the same pattern that getBirthdayMillis parses.
            json.put("Birthday", DateUtils.formatTime(birthdayMillis, "yyyy-MM-dd HH:mm:ss", ""))
        else json.remove("Birthday")
        json.put("ModifyDate", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", ""))

        val userProfile = json.toString()

        // Refers to the existing _User row by objectId without fetching it; only UserProfile is
        // sent.
        val lcObject = LCObject.createWithoutData("_User", account?.objectId)
        if (userProfile.isBlank())
            lcObject.remove("UserProfile")
        else
            lcObject.put("UserProfile", userProfile)

        showLoading("")
        lcObject.saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onSubscribe(d: Disposable) {}

            override fun onError(e: Throwable) {
                hideLoading()
                ToastUtil.makeText(this@EditInfoActivity, "保存失败").show()
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onNext(lcObject: LCObject) {
                // The local account is updated only after the server accepts the save; onComplete
                // hides the loading indicator.
                AccountManager.updateUserProfile(account?.token ?: "", userProfile)
                finish()
            }
        })
    }

    /**照片选择合约*/
    private inner class PickImageContract : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            return Intent(Intent.ACTION_PICK).setType("image/*")
        }

        /**
         * Anything other than RESULT_OK yields null, which the launcher callback ignores.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == RESULT_OK) {
                intent?.data
            } else {
                null
            }
        }
    }
}
