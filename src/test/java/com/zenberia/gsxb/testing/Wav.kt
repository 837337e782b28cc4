package com.zenberia.gsxb.testing

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A mono WAV of [seconds] at [rate] with zero samples: 16-bit PCM, or 8-bit in another [format] (7: mu-law). */
fun wav(seconds: Int, rate: Int, format: Short = 1): ByteArray {
    val bytes = if (format.toInt() == 1) 2 else 1
    val data = seconds * rate * bytes
    return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
        .putInt(16).putShort(format).putShort(1).putInt(rate).putInt(rate * bytes).putShort(bytes.toShort()).putShort((bytes * 8).toShort())
        .put("data".toByteArray()).putInt(data).array()
}
