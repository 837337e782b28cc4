/*
 * Runs a serial upload queue for locally saved episode audio: a record first gets a signed URL,
 * its file is PUT there, then its rating is submitted with the server's audio ID. uploadNext and
 * uploadRecordById hand a record to dispatchUpload, which picks the stage from audioId and status;
 * each asynchronous callback releases the record from uploadingIds and calls uploadNext again. The
 * retries count is carried through all stages, and every lock uses this object's own monitor.
 */
package app.media

import app.util.ContextHolder
import app.util.EventBusHelper
import app.util.UiThread2
import app.media2.JsonHelper
import com.solratra.common.util.NetworkUtil
import com.valvotix.model.BaseResponseInfo
import com.zenberia.gsxb.model.EventGsEpisodeAudioInfoUpload
import com.zenberia.gsxb.model.FileAccessResponse
import com.zenberia.gsxb.model.FileSignatureUploadResponse
import com.zenberia.gsxb.model.FileUploadRequest
import com.zenberia.gsxb.model.GsEpisodeAudioInfo
import com.zenberia.gsxb.model.MediaEpisodeRatingRequest
import db.EpisodeAudioDao
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.ExpireTimeUtil
import app.util.NullSafe
import toast.ToastUtil

/**
 * 音频上传串行队列管理。
 * 处理文件上传和评价提交两个阶段，支持失败自动重试，
 * 重试次数达到 [MAX_RETRIES] 后放弃（等待下次触发）。
 */
object EpisodeAudioUploader {

    /** 最大自动重试次数 */
    private const val MAX_RETRIES = 5

    /** 当前正在上传/提交的记录 ID 集合 */
    val uploadingIds: HashSet<Long> = HashSet()

    /** 外部调用：启动上传队列 */
    fun startUploads() {
        // Starts from zero retries; it does nothing while offline, while any record is in flight,
        // or when no record is pending.
        uploadNext(0)
    }

    /** 判断指定记录是否正在上传中 */
    @Synchronized
    fun isUploading(recordDbId: Long): Boolean = recordDbId in uploadingIds

    /**
     * 从数据库取一条未完成的记录开始上传。
     * @param retries 当前重试次数
     */
    @Synchronized
    fun uploadNext(retries: Int) {
        // Worked example: after five failures with no successful rating between them the chain
        // calls uploadNext(5), which returns here since 5 >= MAX_RETRIES, so nothing runs again
        // until startUploads or uploadRecordById is called.
        if (!NetworkUtil.isConnected() || retries >= MAX_RETRIES || uploadingIds.isNotEmpty()) return
        val recordInfo = EpisodeAudioDao.findPending() ?: return
        dispatchUpload(recordInfo, retries)
    }

    /** 根据记录 ID 手动启动上传 */
    @Synchronized
    fun uploadRecordById(recordDbId: Long) {
        // Unlike uploadNext, this ignores network state, the retry limit and other records in
        // flight; it refuses only non-positive IDs and IDs already being uploaded.
        if (recordDbId <= 0L || isUploading(recordDbId)) return
        val recordInfo = EpisodeAudioDao.findById(recordDbId) ?: return
        dispatchUpload(recordInfo, 0)
    }

    /**
     * 根据上传进度分发到文件上传或评价提交阶段。
     * audioId == 0 → 阶段 1（文件上传）；audioId > 0 且 status == 0 → 阶段 2（评价提交）
     */
    @Synchronized
    fun dispatchUpload(recordInfo: GsEpisodeAudioInfo, retries: Int) {
        // A record matching neither branch, such as audioId > 0 with status 1, is not marked and
        // starts no callback, so the chain ends here until the next external call.
        when {
            recordInfo.audioId == 0L -> {
                // 第一阶段：文件尚未上传 → 请求签名地址并上传
                uploadingIds.add(recordInfo.id)
                // The ID is added before the asynchronous call so isUploading and uploadNext see
                // the record as busy at once.
                uploadFile(recordInfo, retries)
            }
            recordInfo.audioId > 0L && recordInfo.status == 0 -> {
                // 第二阶段：文件已上传但评价未提交 → 提交评价
                uploadingIds.add(recordInfo.id)
                submitEpisodeRating(recordInfo, retries)
            }
        }
    }

    /* ──── 第一阶段：文件上传 ──── */

    fun uploadFile(localAudioInfo: GsEpisodeAudioInfo, retries: Int) {
        val audioPath = localAudioInfo.audioPath
        val file = File(audioPath)
        // A missing file releases the record without calling uploadNext, so the queue stops
        // instead of retrying.
        if (!file.exists()) {
            synchronized(EpisodeAudioUploader) { uploadingIds.remove(localAudioInfo.id) }
            return
        }

        val uploadRequest = FileUploadRequest(file.name, file.length(), null)
        val call = ApiClient.gsService.requestFileSignature(uploadRequest)
        // The @Synchronized lock is held only until enqueue returns; callbacks run later and
        // retake the same monitor through synchronized(EpisodeAudioUploader).
        call.enqueue(object : Callback<FileSignatureUploadResponse> {
            override fun onFailure(call: Call<FileSignatureUploadResponse>, t: Throwable) {
                ToastUtil.makeText(ContextHolder.getContext(), t.message ?: "").show()
                synchronized(EpisodeAudioUploader) { uploadingIds.remove(localAudioInfo.id) }
                uploadNext(retries + 1)
            }

            override fun onResponse(call: Call<FileSignatureUploadResponse>, response: Response<FileSignatureUploadResponse>) {
                // Both the HTTP status and the body's isSuccess flag must pass; a success without
                // data falls through to the release-and-retry path.
                if (response.isSuccessful && NullSafe.orFalse(response.body()?.isSuccess)) {
                    val signatureData = response.body()?.data
                    if (signatureData != null) {
                        // The current retries value is passed on, so the PUT stage and the rating
                        // stage keep counting from it.
                        uploadToSignedUrl(localAudioInfo, signatureData.uploadUrl ?: "", signatureData.uploadHeaders, retries)
                        return
                    }
                }
                synchronized(EpisodeAudioUploader) { uploadingIds.remove(localAudioInfo.id) }
                uploadNext(retries + 1)
            }
        })
    }

    /**
     * 用 OkHttp 直接 PUT 到签名 URL，上传二进制文件。
     * 成功后保存 audioId 并进入第二阶段。
     */
    fun uploadToSignedUrl(localAudioInfo: GsEpisodeAudioInfo, signedUrl: String, headers: Map<String, String>?, retries: Int = 0) {
        val audioPath = localAudioInfo.audioPath
        // A new client per upload means this PUT uses OkHttp's default settings.
        val client = OkHttpClient()
        var contentType = "application/octet-stream"

        val requestBuilder = Request.Builder()
            .url(signedUrl)
        // Every signed header is copied; an exact "Content-Type" key also sets the body's media
        // type, e.g. audio/mpeg yields an audio/mpeg body, while a differently cased key leaves
        // application/octet-stream.
        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
            if (key == "Content-Type") contentType = value
        }
        requestBuilder.method("PUT", RequestBody.create(contentType.toMediaType(), File(audioPath)))

        val request = requestBuilder.build()
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                // OkHttp calls back on a worker thread, so the toast is posted to the main thread.
                UiThread2.runOnMain { ToastUtil.error(ContextHolder.getContext(), e.message ?: "").show() }
                synchronized(EpisodeAudioUploader) { uploadingIds.remove(localAudioInfo.id) }
                uploadNext(retries + 1)
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if (response.isSuccessful) {
                    // 解析上传成功后返回的文件信息
                    val uploadResult = JsonHelper.parseObject(response.body?.string(), FileAccessResponse::class.java)
                    val accessDto = uploadResult?.data
                    // 保存服务端返回的媒体文件 ID，供第二阶段评价时引用
                    val audioId = ExpireTimeUtil.toLongOrZero(accessDto?.id)
                    if (audioId > 0) {
                        localAudioInfo.audioId = audioId
                        // 用服务端 URL 替换本地路径，并删除本地临时文件
                        val fileUrl = accessDto?.fileUrl
                        if (fileUrl != null) {
                            // With audioId saved, dispatchUpload sends this record to the rating
                            // stage, so the local file is no longer read; without a fileUrl the
                            // file is kept.
                            File(audioPath).delete()
                            localAudioInfo.audioPath = fileUrl
                        }
                        // Persisting first means a later rating failure resumes at stage two
                        // instead of uploading the file again.
                        EpisodeAudioDao.update(localAudioInfo)
                        // 进入第二阶段：提交评价
                        submitEpisodeRating(localAudioInfo, retries)
                        return
                    }
                }
                response.close()
                synchronized(EpisodeAudioUploader) { uploadingIds.remove(localAudioInfo.id) }
                // uploadNext takes whatever findPending returns next, which need not be this
                // record.
                uploadNext(retries + 1)
            }
        })
    }

    /* ──── 第二阶段：评价提交 ──── */

    /**
     * 提交剧集评分和关联的音频文件 ID。
     * 成功后将记录 status 置为 1，发送上传完成事件并更新数据库。
     */
    fun submitEpisodeRating(localAudioInfo: GsEpisodeAudioInfo, retries: Int) {
        val ratingRequest = MediaEpisodeRatingRequest(localAudioInfo.episodeId, localAudioInfo.audioId, localAudioInfo.rating)
        val call = ApiClient.gsService.rateEpisode(ratingRequest)
        call.enqueue(object : Callback<BaseResponseInfo> {
            override fun onFailure(call: Call<BaseResponseInfo>, t: Throwable) {
                synchronized(EpisodeAudioUploader) { uploadingIds.remove(localAudioInfo.id) }
                uploadNext(retries + 1)
            }

            override fun onResponse(call: Call<BaseResponseInfo>, response: Response<BaseResponseInfo>) {
                try {
                    if (response.isSuccessful && NullSafe.orFalse(response.body()?.isSuccess)) {
                        // 评价提交成功 → 标记为已发布
                        localAudioInfo.status = 1
                        // Status 1 falls outside both dispatchUpload branches, so this record will
                        // not be dispatched again.
                        EventBusHelper.post2(EventGsEpisodeAudioInfoUpload(localAudioInfo))
                        EpisodeAudioDao.update(localAudioInfo)
                    }
                } finally {
                    // Release sits in finally so an exception from posting the event or updating
                    // the database still frees the queue.
                    synchronized(EpisodeAudioUploader) { uploadingIds.remove(localAudioInfo.id) }
                    // Success resets the count for the next record; failure adds one, e.g. a
                    // rating failure after one earlier failure calls uploadNext(2).
                    if (response.isSuccessful && NullSafe.orFalse(response.body()?.isSuccess)) {
                        uploadNext(0)
                    } else {
                        uploadNext(retries + 1)
                    }
                }
            }
        })
    }
}
