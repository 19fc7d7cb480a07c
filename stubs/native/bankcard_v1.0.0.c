/*
 * Stand-in for the closed native library libbankcard_v1.0.0.so (megvii bank-card recogniser), which no
 * registry serves. It has the JNI functions of com.megvii.bankcard.impl.RecognitionImpl's native methods:
 * init refuses every licence (returns the handle 0, which RecognitionImpl.initialize reports as failure),
 * release has nothing to free, and recognise answers that nothing was recognised (an empty card number,
 * confidence 0, no characters), in the JSON form RecognitionImpl parses.
 */
#include <jni.h>

JNIEXPORT jlong JNICALL
Java_com_megvii_bankcard_impl_RecognitionImpl_nativeInit(JNIEnv *env, jobject thiz, jobject ctx,
                                                         jbyteArray license)
{
    return 0;
}

JNIEXPORT void JNICALL
Java_com_megvii_bankcard_impl_RecognitionImpl_nativeRelease(JNIEnv *env, jobject thiz, jlong nativeObjID)
{
}

JNIEXPORT jstring JNICALL
Java_com_megvii_bankcard_impl_RecognitionImpl_nativeRecognizeData(JNIEnv *env, jobject thiz,
                                                                  jlong nativeObjID, jbyteArray data,
                                                                  jint type, jint width, jint height,
                                                                  jint roiLeft, jint roiTop,
                                                                  jint roiRight, jint roiBottom)
{
    return (*env)->NewStringUTF(env, "{\"bankCardNumber\":\"\",\"confidence\":0,\"chars\":[]}");
}
