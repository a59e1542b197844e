/*
 * Callback that receives a string key each time a click is reported.
 */
package com.zallenex.svga

interface SVGAClickAreaListener {
    fun onClick(clickKey: String)
}
