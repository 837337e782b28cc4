package com.zenberia.gsxb.player

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Media made in the test: a silent 16-bit mono WAV and three subtitle lines of 2 s each. */
object Media {
    const val SRT = "1\n00:00:00,000 --> 00:00:02,000\nHello world\n\n2\n00:00:02,000 --> 00:00:04,000\nSecond line\n\n3\n00:00:04,000 --> 00:00:06,000\nThird line\n"

    fun wav(seconds: Int, rate: Int = 8000): ByteArray {
        val data = seconds * rate * 2
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }
}
