/*
 * Glide model loader that accepts every String model and streams it through OkHttpStreamFetcher
 * with the injected OkHttpClient; the Factory hands that same client to each loader it builds.
 */
package o

import app.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

import okhttp3.OkHttpClient

class StringLoader(private val client: OkHttpClient) : ModelLoader<String, InputStream> {

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        // The cache key is the string alone, so width, height and options do not change which
        // entry is used.
        return ModelLoader.LoadData(ObjectKey(model), OkHttpStreamFetcher(client, model))
    }

    override fun handles(model: String): Boolean {
        return true
    }

    class Factory(private val client: OkHttpClient) : ModelLoaderFactory<String, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return StringLoader(client)
        }

        /**
         * Nothing is released here; the client is not closed.
         */
        override fun teardown() {}
    }
}
