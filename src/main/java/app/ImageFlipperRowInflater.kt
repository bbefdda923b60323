/*
 * Binds a row by loading records from the nav doc's source loader on a coroutine and filling a
 * ViewFlipper with one ImageView per image URL. The first record's "images" list goes into the
 * row's render values, and the "images" template renders against them to a JSON list of URLs.
 * fillRowEntries pairs each "images" value with the URL and the params at the same index in
 * rowEntries, and the bind loop then walks those entries in insertion order. Clicking an image
 * that has params renders each nav event target with them and broadcasts it. flipper and
 * rowEntries are instance state that each bind overwrites or clears, and ImageLoaderConfig only
 * holds loader dependencies.
 */
package app

import common.TemplateRenderer
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import java.util.LinkedHashMap
import java.util.concurrent.Executor

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Row that loads the images of its data source and shows them in a [ViewFlipper].
 */
@Deprecated("")
class ImageFlipperRowInflater : BaseRowInflater<BaseRowInflater.ViewHolder, BaseRowInfo>() {

    /**
     * Holds the flipper of the most recent bind, since each bindView overwrites it.
     */
    private var flipper: ViewFlipper? = null

    /**
     * Insertion order sets the order of images in the flipper; a repeated key replaces the earlier
     * entry but keeps its first position.
     */
    private val rowEntries: MutableMap<String?, RowEntry> = LinkedHashMap()

    override fun bindView(holder: BaseRowInflater.ViewHolder, rowInfo: BaseRowInfo) {
        super.bindView(holder, rowInfo)
        // The load below adds to this row's flipper, and each image's click uses its own entry, even
        // once another row is bound.
        val flipper = holder.itemView as ViewFlipper
        this.flipper = flipper

        // Runs on the app-wide scope and returns early when there is no source loader or load
        // returns null.
        AppCoroutineScope.scope.launch {
            val renderableNavDoc = getNavDoc()!!
            val sourceLoader = renderableNavDoc.sourceLoader ?: return@launch

            // The empty catch ends a failing load without an emission, so firstOrNull yields null
            // and the flipper is left unchanged.
            val flow = sourceLoader.load<List<Map<String, Any?>>>()?.catch { }
            if (flow == null) {
                return@launch
            }
            // Only the first emission is used, and of it only the first record.
            val result = flow.firstOrNull()
            if (!result.isNullOrEmpty()) {
                val row = result[0]

                val photosKeys = getNavDoc()!!.mustacheTemplates
                val photos = row["images"] as? List<*>

                val infoValues = rowInfo.renderValues
                // Exposes the raw "images" list to the template so that it can build the URLs from
                // it.
                infoValues["images"] = photos

                // The "images" template renders to a JSON list of image URLs.
                val renderedImages = TemplateRenderer.render(photosKeys["images"] as String?, rowInfo.renderValues)
                val objectMapper = ObjectMapperFactory.getObjectMapper()
                // readValue throws if the rendered text is not a JSON array of strings.
                val photosKeysArray = objectMapper.readValue(renderedImages, object : TypeReference<MutableList<String>>() {})
                // Clearing first keeps entries from an earlier bind out of this one.
                rowEntries.clear()
                fillRowEntries(photos, photosKeysArray, row)
                val rowNavDoc = getNavDoc() as RowNavDoc
                // A converted height of 0 or less falls back to MATCH_PARENT, so 0 fills the
                // parent and 200 gives 200 pixels.
                val rowHeight = DimensionConverter.convert(rowNavDoc.rowHeight).toInt()
                val fitCenterCrop = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (rowHeight > 0) rowHeight else ViewGroup.LayoutParams.MATCH_PARENT)
                // Removing the old views stops images from piling up across binds.
                flipper!!.removeAllViews()
                for (key in rowEntries.keys) {
                    val entry = rowEntries[key]
                    if (entry!!.imageUrl != null) {
                        val imageView = ImageView(holder.itemView.context)
                        imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        flipper.let { loadImage(entry.imageUrl, imageView, rowInfo, "") }
                        flipper!!.addView(imageView, fitCenterCrop)
                        if (entry.params != null) {
                            // The tag is the entry's key, its value from the "images" list.
                            imageView.tag = key
                            imageView.setOnClickListener {
                                val rowEntry = entry
                                if (rowEntry?.params != null) {
                                    val renderValues = RenderValues(rowEntry.params)
                                    getNavDoc()!!.let {
                                        // Sends one broadcast per nav event spec, each target
                                        // rendered with this image's params.
                                        for (event in it.navEventSpecs!!) {
                                            val target = TemplateRenderer.render(event.target, renderValues)
                                            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                            intent.putExtra("target", target)
                                            LocalBroadcaster.getInstance(AppContextProvider.instance.getContext()).sendBroadcast(intent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One image in the flipper: its URL and the optional params used when it is clicked.
     */
    inner class RowEntry {
        @JvmField
        var params: Map<String, Any>? = null
        @JvmField
        var imageUrl: String? = null
    }

    // Pairs each key of the row with the image URL at the same index and its optional click params.
    private fun fillRowEntries(photos: List<*>?, photosKeys: MutableList<String>?, row: Map<String, Any?>) {
        // If either list is null, rowEntries stays empty and no images are shown.
        if (photosKeys == null || photos == null) {
            return
        }
        // Key under which the record holds a list of click params, one per image index.
        val rowParams = row[XPR_PARAMS] as MutableList<Map<String, Any>?>?
        for (i in photos.indices) {
            val entry = RowEntry()
            if (i < photosKeys.size) {
                entry.imageUrl = photosKeys[i]
            }
            if (rowParams != null && i < rowParams.size) {
                entry.params = rowParams[i]
            }
            if (entry.imageUrl != null) {
                // Casting the value to String? throws if an "images" element is not a string or
                // null.
                rowEntries[photos[i] as String?] = entry
            }
        }
    }

    /**
     * Its fields are set only by the injected constructor, while the private no-argument
     * constructor leaves all of them null.
     */
    class ImageLoaderConfig {
        @JvmField
        var context: Context? = null
        @JvmField
        var resourcePool: ResourcePool? = null
        @JvmField
        var databaseHelper: DatabaseHelper? = null
        @JvmField
        var bitmapPool: BitmapPool? = null
        @JvmField
        var executor: Executor? = null
        @JvmField
        var objectMapper: ObjectMapperProvider? = null
        @JvmField
        var objectSerializer: ObjectSerializer? = null

        private constructor()

        @InjectConstructor
        constructor(fileProvider: Context?, resourceSource: ResourcePool?, HotspotImpl: DatabaseHelper?, myOnItemViewClickListener: BitmapPool?, myContext: Executor?, myActivity: ObjectMapperProvider?, myDataSource: ObjectSerializer?) {
            context = fileProvider
            resourcePool = resourceSource
            databaseHelper = HotspotImpl
            bitmapPool = myOnItemViewClickListener
            executor = myContext
            objectMapper = myActivity
            objectSerializer = myDataSource
        }
    }

    companion object {
        private const val XPR_PARAMS = ""
    }
}
