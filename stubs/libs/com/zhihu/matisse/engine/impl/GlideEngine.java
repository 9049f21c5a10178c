// Stand-in for Matisse's Glide image engine (com.zhihu.android:matisse, not served): the picker
// lists names, so it loads nothing.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
