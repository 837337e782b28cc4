/*
 * Synchronizes the user's word list with a cloud backend: it finds the account's newest cloud
 * record, downloads and parses the JSON file that record points to, and merges those entries into
 * the local list. It then uploads the merged local list as a new JSON file and binds the file to
 * the record, creating the record if it did not exist, and deletes the previous file record
 * afterwards. All of this runs on a background thread started by startSync. The shared syncing
 * flag stays set until one of the two report methods clears it and posts a success or failure
 * event.
 */
package app.media

import cn.leancloud.LCACL
import cn.leancloud.LCFile
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import cn.leancloud.types.LCNull

import com.valvotix.logic.AccountManager
import com.jallarix.common.model.CloudFile
import com.jallarix.common.model.CloudNewWord
import com.jallarix.common.model.CloudNewWordFile
import com.jallarix.common.model.EventNewWordCloudSyncFailed
import com.jallarix.common.model.EventNewWordCloudSyncSuccess
import com.jallarix.common.model.NewWord
import com.jallarix.common.model.Result
import com.jallarix.common.model.UserNewWords
import com.jallarix.common.util.LogRecorder

import app.util.AppLogger
import app.util.ContextHolder
import app.util.DateUtils
import app.util.EventBusHelper
import app.util.FileUtils2
import app.util.Md5Utils
import app.settings.StoragePaths
import app.translate.NewWordManager
import app.translate.setPublicAcl
import app.translate.toPrettyJson
import app.media2.FileDownloader
import app.media2.JsonHelper

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat

import org.jetbrains.anko.doAsync

/**
 * Holds no per-call state except the syncing flag, so every completion path in startSync has to
 * finish with reportSyncSuccess or reportSyncFailure, or later calls return early forever.
 */
object NewWordSync
{
    // Marked volatile because it is written on background and callback threads and read by
    // whichever thread calls startSync or isSyncing.
    @Volatile
    private var syncing = false

    // Returns immediately without starting a sync when one is already running or no account is
    // signed in.
    fun startSync()
    {
        if (syncing)
        {
            return
        }
        AccountManager.account ?: return
        syncing = true
        // Runs off the caller's thread because queryLatestWords and parseCloudFile block on
        // network and file I/O.
        doAsync {
            try
            {
                val words = queryLatestWords()
                if (words != null)
                {
                    val url = words.file?.fileUrl
                    log("有上传过数据  $url")
                    // A record with no bound file means the cloud side is treated as an empty
                    // list.
                    val cloudWords = if (words.file != null) parseCloudFile(words.file)
                    else arrayListOf()
                    // Null means the download or parse failed, and that case differs from an empty
                    // list: merging an empty list would remove every backed-up local word, so the
                    // sync aborts before touching local data.
                    if (cloudWords == null)
                    {
                        log("解析云端数据失败")
                        reportSyncFailure()
                        return@doAsync
                    }
                    mergeWords(cloudWords)
                    uploadLocalFile(object : Result<CloudFile>
                    {
                        override fun onResult(cloudFile: CloudFile)
                        {
                            log("生词文件上传成功  ${cloudFile.fileUrl}")
                            saveWordsObject(words, cloudFile, object : Observer<LCObject>
                            {
                                override fun onNext(lcObject: LCObject)
                                {
                                    log("生词文件绑定成功  ${lcObject.objectId}")

                                    // The local manager's clearWords runs only after the new file
                                    // is bound, and success is reported before the old file is
                                    // deleted, so the sync result never waits on that cleanup.
                                    NewWordManager.instance.clearWords()
                                    reportSyncSuccess()
                                    if (words.file != null)
                                    {
                                        // words.file still refers to the previously bound file
                                        // here, because saveWordsObject only wrote the new ids to
                                        // the record.
                                        deleteCloudFileRecord(words.file!!, object : Result<Boolean>
                                        {
                                            override fun onError(string: String?, exception: Throwable?)
                                            {
                                                // Retries the delete once, passing no callback, so a
                                                // second failure is only logged.
                                                deleteCloudFileRecord(words.file!!, null)
                                            }

                                            override fun onResult(b: Boolean)
                                            {
                                            }
                                        })
                                    }
                                }

                                override fun onSubscribe(disposable: Disposable)
                                {

                                }

                                override fun onComplete()
                                {

                                }

                                override fun onError(exception: Throwable)
                                {
                                    log("生词文件绑定失败")
                                    reportSyncFailure()
                                }

                            })
                        }

                        override fun onError(string: String?, exception: Throwable?)
                        {
                            log("生词文件上传失败")
                            reportSyncFailure()
                        }
                    })
                } else
                {
                    log("没上传过数据")
                    // There is no cloud record yet, so nothing is merged and the local list is
                    // uploaded as it stands.
                    uploadLocalFile(object : Result<CloudFile>
                    {
                        override fun onResult(result: CloudFile)
                        {
                            // words is null on this path, which makes saveWordsObject create a new
                            // record owned by the account instead of updating an existing one.
                            saveWordsObject(words, result, object : Observer<LCObject>
                            {
                                override fun onError(exception: Throwable)
                                {
                                    log("生词文件绑定失败")
                                    reportSyncFailure()
                                }

                                override fun onNext(lcObject: LCObject)
                                {
                                    log("生词文件绑定成功  ${lcObject.objectId}")
                                    reportSyncSuccess()
                                }

                                override fun onSubscribe(disposable: Disposable)
                                {

                                }

                                override fun onComplete()
                                {

                                }

                            })
                        }

                        override fun onError(string: String?, exception: Throwable?)
                        {
                            log("生词文件上传失败")
                            reportSyncFailure()
                        }
                    })
                }
            } catch (e: Exception)
            {
                // Catches exceptions thrown synchronously inside the async block, such as from the
                // blocking query, so that the flag is still cleared.
                e.printStackTrace()
                log("上传抛出异常 $e")
                reportSyncFailure()
            }
        }
    }

    private fun reportSyncSuccess()
    {
        onSyncSucceeded()
    }

    private fun reportSyncFailure()
    {
        onSyncFailed()
    }

    private fun onSyncSucceeded()
    {
        syncing = false
        EventBusHelper.post2(EventNewWordCloudSyncSuccess())
        log("同步成功")
    }

    private fun onSyncFailed()
    {
        syncing = false
        EventBusHelper.post2(EventNewWordCloudSyncFailed())
        log("同步失败")
    }

    // Writes the manager's word list to a temporary JSON file, uploads it, and passes the uploaded
    // file's object id and URL to the callback.
    private fun uploadLocalFile(result: Result<CloudFile>)
    {
        // With no account the callback fails at once, and no file is written.
        val account = AccountManager.account ?: run {
            result.onError("please login first", null)
            return
        }
        val localWords = NewWordManager.instance.getWords(false)
        val cloudWords = ArrayList<CloudNewWord>(localWords.size)
        for (word in localWords)
        {
            cloudWords += CloudNewWord(word.word, word.time, 0)
        }
        val json = toPrettyJson(CloudNewWordFile(cloudWords))
        // The account id is URL-encoded so that characters not valid in a file name cannot break
        // the path, and each account gets its own temp file.
        val wordFile = File(StoragePaths.tempDir, "newwords" + URLEncoder.encode(account.getAccoutId(), "utf-8") + ".json")
        // The old copy is deleted before writing, so an earlier sync's content cannot survive if
        // the write only partly succeeds.
        if (wordFile.exists())
        {
            wordFile.delete()
        }
        if (FileUtils2.writeFile(json, wordFile.absolutePath))
        {
            LCFile.withFile(wordFile.name, wordFile).setPublicAcl().saveInBackground().subscribe(object : Observer<LCFile>
            {
                override fun onError(e: Throwable)
                {
                    result.onError("upload file failed", e)
                }

                override fun onSubscribe(d: Disposable)
                {

                }

                override fun onComplete()
                {

                }

                override fun onNext(t: LCFile)
                {
                    result.onResult(CloudFile(t.objectId, t.url))
                }
            })
        } else
        {
            result.onError("local file create failed", null)
        }

    }

    // Reconciles cloud entries with local ones by comparing cloud add times against local add and
    // delete times. For example, a word deleted locally at time 200 is removed for good if the
    // cloud added it at 150, but restored with time 250 if the cloud added it at 250.
    private fun mergeWords(cloudWords: List<CloudNewWord>)
    {
        // Keys on the word text, so if a word appears twice in the cloud file, the later entry
        // wins in this map.
        val cloudWordMap = HashMap<String, CloudNewWord>(cloudWords.size)
        for (i in cloudWords)
        {
            cloudWordMap[i.word] = i
        }
        val localWords = NewWordManager.instance.getWords(true)
        val localWordMap = HashMap<String, NewWord>(localWords.size)
        for (i in localWords)
        {
            localWordMap[i.word] = i
        }

        log("云端生词数量=${cloudWords.size}" +
                "  本地生词数量=${localWords.size}")

        for (i in cloudWords)
        {
            val local = localWordMap[i.word]
            if (local == null)
            {
                log("添加生词到本地  $i" +
                        "  （云端有，本地无）")
                NewWordManager.instance.addNewWord(NewWord(i),
                        false)
            } else
            {
                // Each of these three checks uses a strict comparison, so equal times leave the
                // local entry unchanged.
                if (local.isDeleted && i.getAddTimeLong() < local.deleteTime)
                {
                    log("从本地移除生词  $local $i （本地删除且云端未新添加）")
                    NewWordManager.instance.removeWord(local,
                            true, false)
                }
                // Only ever moves a live word's time forward. A cloud time older than the local
                // time keeps the local value.
                if (!local.isDeleted && i.getAddTimeLong() > local.time)
                {
                    local.time = i.getAddTimeLong()

                    log("从本地更新生词  $local $i" +
                            "  （更新本地时间）")
                    NewWordManager.instance.updateWord(local,
                            false)
                }
                // A cloud add newer than the local delete undoes the deletion.
                if (local.isDeleted && i.getAddTimeLong() > local.deleteTime)
                {
                    local.time = i.getAddTimeLong()
                    local.isDeleted = false
                    log("从本地更新生词  $local $i" +
                            "  （更新本地时间）")
                    NewWordManager.instance.updateWord(local,
                            false)
                }
            }
        }
        var removeCount = 0
        // Handles local words the cloud file lacks. A live word that is not backed up is kept so
        // the next upload can include it, while backed-up live words and deleted words are
        // removed.
        for (i in localWords)
        {
            if (cloudWordMap[i.word] == null)
            {
                if (!i.isDeleted && i.backUp)
                {
                    log("从本地移除生词  $i" +
                            "  （本地有且未删除且已备份，云端无）")
                    NewWordManager.instance.removeWord(i, true, false)
                    removeCount++
                }
                if (i.isDeleted)
                {
                    log("从本地移除生词  $i" +
                            "  （云端无，本地也删除了）")
                    NewWordManager.instance.removeWord(i, true, false)
                }
            }
        }
        // when several backed-up words were removed, keep a local copy of the words
        if (removeCount >= 3)
        {
            val fileName = DateUtils.formatTimeWith(System.currentTimeMillis(),
                    SimpleDateFormat("yy_MM_dd_HH_mm_ss"), "") + ".newword"
            val file = File(StoragePaths.newWordDir, fileName)
            val cloudList = ArrayList<CloudNewWord>(localWords.size)
            for (i in localWords)
            {
                if (!i.isDeleted)
                {
                    cloudList.add(CloudNewWord(i.word, i.time, 0))
                }
            }
            val string = toPrettyJson(CloudNewWordFile(cloudList))
            if (FileUtils2.writeFile(string, file.absolutePath))
            {
                log("备份同步前的生词到目录：" + file.absolutePath)
            }
        }

    }

    // Deletes the uploaded file's record from the _File class by object id. The callback may be
    // null, in which case the outcome is only logged.
    private fun deleteCloudFileRecord(file: CloudFile, result: Result<Boolean>?)
    {
        LCObject.createWithoutData("_File", file.objectId).deleteInBackground()
                .subscribe(object : Observer<LCNull>
                {
                    override fun onComplete()
                    {
                    }

                    override fun onSubscribe(disposable: Disposable)
                    {

                    }

                    override fun onNext(t: LCNull)
                    {
                        log("移除旧生词文件成功")
                        result?.onResult(true)
                    }

                    override fun onError(exception: Throwable)
                    {
                        log("移除旧生词文件失败")
                        result?.onError("remove file failed", exception)
                    }

                })
    }

    // Blocks on the network, so it must run on a background thread. It returns null when no
    // account id is available, when no record matches, or when the newest record lacks an objectId
    // or owner.
    private fun queryLatestWords(): UserNewWords?
    {
        val account = AccountManager.account ?: return null
        if (account.getAccoutId().isNullOrBlank())
        {
            return null
        }
        val query = LCQuery<LCObject>("NewWords")
        // Email takes precedence over phone number as the owner value to match.
        if (!account.email.isNullOrBlank())
        {
            query.whereEqualTo("owner_user", account.email)
        } else if (!account.mobilePhoneNumber.isNullOrBlank())
        {
            query.whereEqualTo("owner_user", account.mobilePhoneNumber)
        }
        // Sorting by updatedAt descending and taking the first row picks the most recently written
        // record when several exist.
        query.orderByDescending("updatedAt")
        val result = query.first

        if (result != null)
        {
            val objectId: String? = result.objectId
            val url: String? = result.getString("fileUrl")
            val fileId: String? = result.getString("fileId")
            val ownerUser: String? = result.getString("owner_user")
            val type: String? = result.getString("productType")
            if (!objectId.isNullOrBlank() && !ownerUser.isNullOrBlank())
            {
                var file: CloudFile? = null
                // A file reference is built only when both the id and the URL are present;
                // otherwise the record is returned without a file.
                if (!fileId.isNullOrBlank() && !url.isNullOrBlank())
                {
                    file = CloudFile(fileId, url)
                }
                return UserNewWords(objectId, ownerUser, file, type)
            }
        }
        return null
    }

    // Returns an empty list when there is nothing to download, and null on a download failure,
    // blank content or unparsable JSON, which lets startSync tell "no data" apart from "failed".
    private fun parseCloudFile(cloudFile: CloudFile?): List<CloudNewWord>?
    {
        if (cloudFile == null || cloudFile.fileUrl.isNullOrBlank())
        {
            return arrayListOf()
        }
        // The temp name is the MD5 of the URL, so a repeat download of the same URL overwrites the
        // same file.
        val temp = File(StoragePaths.tempDir, Md5Utils.md5(cloudFile.fileUrl!!) + ".json")
        val succeed = FileDownloader.download(cloudFile.fileUrl ?: "", temp)
        if (succeed)
        {
            val json = FileUtils2.readFileText(temp.absolutePath)
            if (json.isNullOrBlank())
            {
                return null
            }
            val result = arrayListOf<CloudNewWord>()
            val file = JsonHelper.parseObject(json, CloudNewWordFile::class.java) ?: return null
            if (file.words != null)
            {
                // A parsed file whose words field is null yields an empty list rather than a
                // failure.
                result.addAll(file.words!!)
            }
            return result
        }
        return null
    }

    // Writes the uploaded file's id and URL onto the account's record, updating the existing row
    // by object id or creating a new one, and forwards the save result to the observer.
    private fun saveWordsObject(words: UserNewWords?,
                                cloudFile: CloudFile, observer: Observer<LCObject>)
    {
        val account = AccountManager.account
        if (account == null)
        {
            // Without an account the observer receives onComplete and then onError, and no save
            // happens.
            observer.onComplete()
            observer.onError(RuntimeException("please login first"))
            return
        }
        val obj = if (words != null) LCObject.createWithoutData("NewWords", words.objectId)
        else
        {
            // New records get an ACL granting read and write only to the signed-in user, and
            // owner_user is set to the account id, the value queryLatestWords later filters on.
            LCObject("NewWords").apply {
                val acl = LCACL()
                acl.setReadAccess(account.objectId, true)
                acl.setWriteAccess(account.objectId, true)
                setACL(acl)
                put("owner_user", account.getAccoutId())
            }
        }
        obj.put("fileId", cloudFile.objectId)
        obj.put("fileUrl", cloudFile.fileUrl)
        // productType is one of two fixed labels, chosen by whether the app's package name
        // contains a fixed prefix.
        obj.put("productType", if (ContextHolder.getContext().packageName.contains("com.pollykann"))
        {
            "Pollykann"
        } else "TingLee")
        obj.saveInBackground().subscribe(observer)
    }

    // Lets callers check whether a sync is in progress; it reads the same volatile flag that
    // startSync checks.
    val isSyncing: Boolean
        get()
        {
            return syncing
        }

    // Sends each message, with a fixed tag prefix, both to the app logger at error level and to
    // the shared LogRecorder under the "Common" category.
    private fun log(msg: String)
    {
        val string = "生词同步： $msg"
        AppLogger.e(string)
        LogRecorder.log("Common", string)
    }
}
