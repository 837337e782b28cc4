/*
 * Stand-in for the app's own native library libxiaoyingcommjni (not in the tree):
 * DataCryptionUtil. build/prepare.py compiles it with gcc into target/native. Each
 * encrypt/decrypt pair is a reversible transform of its own, returned as a new array:
 * data (ytenc) xors a key stream by file offset (`type` is the offset of the first byte),
 * kkv adds 0x4B to each byte, plk xors 0xA7 and swaps the nibbles.
 */
#include <jni.h>

enum { DATA, KKV_ENC, KKV_DEC, PLK_ENC, PLK_DEC };

static unsigned char stream_key(jlong pos) {
    return (unsigned char) (pos * 167 + (pos >> 8) * 13 + 0x3B);
}

static jbyteArray transform(JNIEnv *env, jbyteArray data, int kind, jint offset) {
    if (data == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, data);
    jbyteArray out = (*env)->NewByteArray(env, n);
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
    for (jsize i = 0; i < n; i++) {
        unsigned char x = (unsigned char) b[i];
        switch (kind) {
            case DATA: x ^= stream_key((jlong) offset + i); break;
            case KKV_ENC: x += 0x4B; break;
            case KKV_DEC: x -= 0x4B; break;
            case PLK_ENC: x ^= 0xA7; x = (unsigned char) (x << 4 | x >> 4); break;
            case PLK_DEC: x = (unsigned char) (x << 4 | x >> 4); x ^= 0xA7; break;
        }
        b[i] = (jbyte) x;
    }
    (*env)->SetByteArrayRegion(env, out, 0, n, b);
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);
    return out;
}

#define FN(name) JNIEXPORT jbyteArray JNICALL Java_com_jallarix_common_jni_DataCryptionUtil_##name

FN(encrypt_1data)(JNIEnv *env, jobject self, jobject ctx, jint type, jbyteArray data) { return transform(env, data, DATA, type); }
FN(decrypt_1data)(JNIEnv *env, jobject self, jobject ctx, jint type, jbyteArray data) { return transform(env, data, DATA, type); }
FN(encrypt_1kkv_1data)(JNIEnv *env, jobject self, jobject ctx, jbyteArray data) { return transform(env, data, KKV_ENC, 0); }
FN(decrypt_1kkv_1data)(JNIEnv *env, jobject self, jobject ctx, jbyteArray data) { return transform(env, data, KKV_DEC, 0); }
FN(encrypt_1plk_1data)(JNIEnv *env, jobject self, jobject ctx, jbyteArray data) { return transform(env, data, PLK_ENC, 0); }
FN(decrypt_1plk_1data)(JNIEnv *env, jobject self, jobject ctx, jbyteArray data) { return transform(env, data, PLK_DEC, 0); }
