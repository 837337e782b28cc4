/*
 * Exercises the app's local data layers under Robolectric. Settings written through AppSettings
 * and SharedPreferenceUtilEn must survive a simulated process restart of MMKV. The VIP natives
 * must report no VIP. Each media encryption format must decrypt back to the plain bytes in two
 * chunks. The ObjectBox-backed download and word DAOs must keep their uniqueness and deletion
 * rules. Each DAO test empties its store first, so results do not depend on the order the tests
 * run in.
 */
package com.zenberia.gsxb.data

import app.database.NewWordDao
import app.media2.PlaybackSettings
import app.notification.AppSettings
import app.player.PlayerUtils
import com.jallarix.common.jni.DataCryptionUtil
import com.jallarix.common.model.NewWord
import com.tencent.mmkv.MMKV
import com.valvotix.jni.GsCryption
import com.valvotix.jni.VipNative
import com.valvotix.util.SharedPreferenceUtilEn
import com.zenberia.gsxb.logic.VipFuncManager
import com.zenberia.gsxb.model.DownloadStatus
import com.zenberia.gsxb.model.GsDownloadInfo
import db.DownloadInfoDao
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings that outlive the store, the VIP natives, media decryption and both ObjectBox stores through their DAOs. */
@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun settingsReadBackAfterTheStoreRestarts() {
        AppSettings.setEpisodeSingleLoop(true)
        AppSettings.setSubtitleTextSizeIndex(3)
        SharedPreferenceUtilEn.saveString("nick", "Tom 汤姆")
        SharedPreferenceUtilEn.saveLong("time", 1234567890123L)
        // a new process: no store open, everything read from the files
        (MMKV::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Clearing MMKV's cached instances and initialising again means every later lookup reopens
        // its store from the files on disk, as a new process would.
        MMKV.initialize(app)

        // The loop flag is read through PlaybackSettings although AppSettings wrote it, so both
        // must use the same store and key.
        assertTrue(PlaybackSettings.isEpisodeSingleLoop)
        assertEquals(3, AppSettings.getSubtitleTextSizeIndex())
        assertEquals("Tom 汤姆", SharedPreferenceUtilEn.getString("nick", null))
        assertEquals(1234567890123L, SharedPreferenceUtilEn.getLong("time", 0))
        // Reading the same key straight from MMKV does not give back the plain string, so
        // SharedPreferenceUtilEn stores it in another form and decodes it on read.
        assertNotEquals("Tom 汤姆", MMKV.mmkvWithID(SharedPreferenceUtilEn.DefaultPrefsName).getString("nick", null))
    }

    @Test
    fun vipNativesRefuse() {
        assertFalse(VipNative.isVip(app))
        // Even Long.MAX_VALUE as the argument does not make the VIP count as permanent.
        assertFalse(VipNative.isVipValidPermanently(app, Long.MAX_VALUE))
        // The expiry date is 0 when there is no VIP.
        assertEquals(0L, VipNative.getVipExpireDate(app))
        assertFalse(VipFuncManager.isVip(0))
    }

    @Test
    fun playerDecryptsEachMediaTypeByChunks() {
        // The 300 bytes follow it * 7 + 1, truncated to a byte, so a wrong decryption cannot pass
        // by chance on uniform data.
        val plain = ByteArray(300) { (it * 7 + 1).toByte() }
        val dc = DataCryptionUtil()
        // Decrypts in place and compares against plain, so every encrypted form must be the same
        // length as the plain data.
        fun check(type: Int, encrypted: ByteArray) {
            assertFalse(encrypted.contentEquals(plain))
            // two reads, the second from its own file position, as the data source reads
            PlayerUtils.decryptBuffer(encrypted, 0, 0, 120, type)
            // The second read covers offsets 120..299, since 120 + 180 = 300, so together the two
            // reads decrypt the whole buffer.
            PlayerUtils.decryptBuffer(encrypted, 120, 120, 180, type)
            assertArrayEquals(plain, encrypted)
        }
        check(PlayerUtils.MEDIA_TYPE_YTENC, dc.encrypt_data(app, 0, plain))
        check(PlayerUtils.MEDIA_TYPE_KKV, dc.encrypt_kkv_data(app, plain))
        check(PlayerUtils.MEDIA_TYPE_PLK, dc.encrypt_plk_data(app, plain))
        // GsCryption encrypts in place, so it works on a copy and leaves plain intact for the
        // comparison.
        check(PlayerUtils.MEDIA_TYPE_GS, plain.copyOf().also { GsCryption().encryptData(app, it, it.size) })
    }

    @Test
    fun downloadStoreKeepsOneRowPerEpisode() {
        // Empties the download store first, so the counts below start from zero.
        DownloadInfoDao.getAll().forEach { DownloadInfoDao.delete(it) }
        val info = GsDownloadInfo().apply { episodeId = "ep1" }
        assertTrue(DownloadInfoDao.insertIfAbsent(info))
        // A second insert for ep1 still returns true, yet after ep2 the count is 2, so each
        // episode id has only one row.
        assertTrue(DownloadInfoDao.insertIfAbsent(GsDownloadInfo().apply { episodeId = "ep1" }))
        DownloadInfoDao.insertIfAbsent(GsDownloadInfo().apply { episodeId = "ep2" })
        assertEquals(2L, DownloadInfoDao.count2())

        assertTrue(DownloadInfoDao.updateStatus("ep1", DownloadStatus.StatusSuccess))
        assertEquals(listOf("ep1"), DownloadInfoDao.findByStatus(DownloadStatus.StatusSuccess).map { it.episodeId })
        // getAll is expected to list ep2 before ep1 once ep1's status has changed.
        assertEquals(listOf("ep2", "ep1"), DownloadInfoDao.getAll().map { it.episodeId })

        assertTrue(DownloadInfoDao.delete(info))
        assertNull(DownloadInfoDao.findByEpisodeId("ep1"))
        // Updating an episode that has no row returns false.
        assertFalse(DownloadInfoDao.updateStatus("ep1", DownloadStatus.StatusFail))
    }

    @Test
    fun wordStoreMatchesAnyCaseAndHidesSoftDeleted() {
        // Passing true purges rows of every kind, soft-deleted ones included, so the test starts
        // empty.
        NewWordDao.listWords(true).forEach { NewWordDao.delete(it, true) }
        NewWordDao.save(NewWord("en", "Apple"))
        // a new word of the same spelling replaces the old row
        assertTrue(NewWordDao.save(NewWord("en", "APPLE", "苹果")) > 0)
        // The lookup in lower case finds the word saved as APPLE with the newer translation, so
        // matching ignores case and the second save replaced the first.
        assertEquals("苹果", NewWordDao.query("apple", false)?.translation)

        // With false the delete is soft: query and listWords(false) no longer see the word, but
        // listWords(true) still counts it.
        assertTrue(NewWordDao.delete("apple", false))
        assertNull(NewWordDao.query("apple", false))
        assertEquals(emptyList<NewWord>(), NewWordDao.listWords(false))
        assertEquals(1, NewWordDao.listWords(true).size)

        // With true the same word is removed for good, and even listWords(true) is empty.
        assertTrue(NewWordDao.delete("apple", true))
        assertEquals(emptyList<NewWord>(), NewWordDao.listWords(true))
    }
}
