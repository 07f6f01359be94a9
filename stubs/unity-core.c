/* Stand-in for the native library unity-core (the game engine's core), which is not rebuilt here:
 * SmoSdkApplication's two native methods, doing nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_ss_fire_SmoSdkApplication_attachBContext(JNIEnv *env, jobject self, jobject context) {
}

JNIEXPORT void JNICALL Java_com_ss_fire_SmoSdkApplication_onCreate(JNIEnv *env, jobject self, jobject application,
                                                                   jobject assetManager) {
}
