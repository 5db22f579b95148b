package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Plain stand-in for the device's EGL (the framework's native EGLImpl), so that the Android start can
 * run under Robolectric, which has no GPU: it reports one RGB565 config with a 16-bit depth buffer that
 * renders OpenGL ES 2.0, and a GL10 whose glGetString(GL_VERSION) says "OpenGL ES 2.0". Nothing is drawn.
 */
public class EGLImpl implements EGL10 {
	private static final int ES2_BIT = 4;
	private static final EGLDisplay DISPLAY = new EGLDisplay() {};
	private static final EGLConfig CONFIG = new EGLConfig() {};
	private static final EGLSurface SURFACE = new EGLSurface() {};
	private static final EGLContext CONTEXT = new EGLContext() {
		@Override
		public GL getGL() {
			return gl();
		}
	};

	/** A GL10 that answers glGetString and does nothing else. */
	public static GL10 gl() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
			// Only GL_VERSION gets an answer, where a real driver also names its vendor, renderer
			// and extensions; these come back empty here.
			if (method.getName().equals("glGetString")) return ((Integer) args[0]) == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
			if (method.getReturnType() == boolean.class) return false;
			if (method.getReturnType() == int.class) return 0;
			return null;
		});
	}

	private static int attrib(int attribute) {
		switch (attribute) {
			case EGL_RED_SIZE: return 5;
			case EGL_GREEN_SIZE: return 6;
			case EGL_BLUE_SIZE: return 5;
			case EGL_DEPTH_SIZE: return 16;
			case EGL_RENDERABLE_TYPE: return ES2_BIT;
			default: return 0;
		}
	}

	public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
		// attrib_list is ignored, so the one config comes back whatever is asked for; real EGL
		// returns only matching configs and may find none.
		return eglGetConfigs(display, configs, config_size, num_config);
	}

	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
		if (num_config != null) num_config[0] = 1;
		if (configs != null && config_size > 0) configs[0] = CONFIG;
		return true;
	}

	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		value[0] = attrib(attribute);
		return true;
	}

	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) { return true; }
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) { return CONTEXT; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) { return SURFACE; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) { return SURFACE; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) { return SURFACE; }
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
	/**
	 * Counts as current even before eglMakeCurrent or after eglDestroyContext, where real EGL
	 * reports EGL_NO_CONTEXT.
	 */
	public EGLContext eglGetCurrentContext() { return CONTEXT; }
	public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
	public EGLSurface eglGetCurrentSurface(int readdraw) { return SURFACE; }
	public EGLDisplay eglGetDisplay(Object native_display) { return DISPLAY; }
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglInitialize(EGLDisplay display, int[] major_minor) { if (major_minor != null) { major_minor[0] = 1; major_minor[1] = 4; } return true; }
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { value[0] = 0; return true; }
	public String eglQueryString(EGLDisplay display, int name) { return ""; }
	/**
	 * Width and height read 0 like every other attribute, where a real surface reports its size.
	 */
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { value[0] = 0; return true; }
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglTerminate(EGLDisplay display) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
