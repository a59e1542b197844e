/*
 * Reports, per resource path, success or failure with an SVGAException.
 */
package com.zallenex.svga

import com.zallenex.svga.exception.SVGAException

/**
 * desc 动画资源加载回调
 */
interface LoadResourceListener {

    fun onSuccess(path: String)

    fun onFailed(path: String, e: SVGAException)

}
