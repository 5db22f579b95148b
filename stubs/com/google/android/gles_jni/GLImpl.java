package com.google.android.gles_jni;

/**
 * Plain stand-in for the device's native GL binding (the framework's GLImpl), for the Android start
 * under Robolectric: it binds nothing; EGLImpl.gl() answers the GL calls the host makes.
 */
public class GLImpl {
}
