/*
 * Glide bitmap transformation that shrinks the source to half size, lays a translucent white wash
 * over it and blurs the result with RenderScript. transform takes a half-size ARGB_8888 bitmap
 * from the pool, blur draws the source into it, then renderScriptBlur blurs that same bitmap in
 * place. If RenderScript throws, the washed but unblurred bitmap is returned.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(private val context: Context) : BitmapTransformation() {

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int,
                         outHeight: Int): Bitmap? {
    // The size comes from the source, not from outWidth or outHeight: an 800x600 source gives a
    // 400x300 target.
    val out: Bitmap = pool.get((0.5f * toTransform.width).toInt(),
        (0.5f * toTransform.height).toInt(), Bitmap.Config.ARGB_8888)
    val blue = blur(context, toTransform, out, Color.argb(90, 255, 255, 255))
    return blue?.let { BitmapResource(blue, pool) }?.get()
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    // The key is a fixed string, so every instance writes the same bytes to the cache key.
    messageDigest.update("blur transformation".toByteArray())
  }

  private fun blur(context: Context, source: Bitmap?, out: Bitmap, color: Int): Bitmap? {
    var result: Bitmap? = out
    // Only one blur per instance runs at a time.
    synchronized(this) {
      if (source != null) {
        val canvas = Canvas(out)
        // Scaling by 0.5 fits the whole source into the half-size target, and FILTER_BITMAP_FLAG
        // smooths the downscale.
        canvas.scale(0.5f, 0.5f)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(source, 0f, 0f, paint)
        // Alpha 90 of 255 lightens the image before it is blurred.
        canvas.drawColor(color)

        try {
          result = renderScriptBlur(context, out)
        } catch (e: RSRuntimeException) {
          result = out
        }

      }
      return result
    }
  }

  @Throws(RSRuntimeException::class)
  private fun renderScriptBlur(context: Context, bitmap: Bitmap?): Bitmap? {
    var rs: RenderScript? = null
    var input: Allocation? = null
    var output: Allocation? = null
    var script: ScriptIntrinsicBlur? = null
    try {
      rs = RenderScript.create(context)
      rs!!.setMessageHandler(RenderScript.RSMessageHandler())
      input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
          Allocation.USAGE_SCRIPT)
      output = Allocation.createTyped(rs, input!!.type)
      script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
      script!!.setInput(input)
      // 25 is the largest radius ScriptIntrinsicBlur accepts.
      script.setRadius(25f)
      script.forEach(output)
      output.copyTo(bitmap!!)
    } finally {
      if (rs != null) {
        rs.destroy()
      }
      if (input != null) {
        input.destroy()
      }
      if (output != null) {
        output.destroy()
      }
      if (script != null) {
        script.destroy()
      }
    }

    return bitmap
  }

}
