package com.prirero.android.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.prirero.vibaa17.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The blocks_nav screen: the blocks its data source lists, drawn one under another. It also picks
 * media for the attachment blocks it holds, through the activity's gallery and the camera
 * permission.
 */
class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    /** The creators of the blocks shown, in their order; the view rebuilds them. */
    @JvmField
    val blockCreators: MutableList<BlockCreator<*, *, *>> = ArrayList()

    /** The blocks shown; setting them redraws the screen. */
    var blocks: List<BlockInfo<*, *>> = emptyList()
        set(value) {
            field = value
            navView?.let {
                it.blockInfos = value
                it.rebuildBlocks()
            }
            restoredInputs?.let { saved -> blockCreators.forEach { it.restoreFromBundle(saved) } }
            restoredInputs = null
        }

    /** The saved state the form blocks take their inputs back from, once they are drawn again. */
    private var restoredInputs: Bundle? = null

    private var onCameraPermission: (() -> Unit)? = null
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val callback = onCameraPermission
        onCameraPermission = null
        if (granted) callback?.invoke()
    }

    private var galleryResult: BroadcastReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        restoredInputs = savedInstanceState
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_nav)
        navView = BlocksFragmentView(this, navDoc, view)
        loadBlocks()
        return view
    }

    override fun onReloadTriggered() {
        loadBlocks()
    }

    private fun loadBlocks() {
        val errorHandler = BlocksNavFragmentErrorHandler(this)
        viewLifecycleOwner.lifecycleScope.launch {
            navDoc.sourceLoader?.load<List<BlockInfo<*, *>>>(isHome)
                ?.catch { errorHandler.handle(it) }
                ?.collect { blocks = it }
        }
    }

    /** A keyed action (the post button's, a menu item's) takes the form: each block's input under its input key. */
    override fun addParamsToNavigationAction(actionKey: String?, params: Map<String, Any>?) {
        super.addParamsToNavigationAction(actionKey, params)
        val inputs = params as? MutableMap<String, Any> ?: return
        for (creator in blockCreators) {
            val key = creator.blockInputKey ?: continue
            creator.blockInputValue?.let { inputs[key] = it }
        }
    }

    /** Each form block keeps its input (a picked item, an attached photo) under "blocks_nav_" and its input key. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        for (creator in blockCreators) {
            creator.getBundleToRestore()?.let { outState.putBundle("blocks_nav_" + creator.blockInputKey, it) }
        }
    }

    /** Runs [onGranted] once the camera may be used, asking the user first if need be. */
    fun requestCameraPermission(onGranted: () -> Unit) {
        onCameraPermission = onGranted
        cameraPermission.launch(Manifest.permission.CAMERA)
    }

    /** Lets the user pick an image or video through the activity; [onPicked] gets its uri. */
    fun requestMediaFromGallery(onPicked: (Uri?) -> Unit) {
        galleryResult?.let { broadcastManager.unregisterReceiver(it) }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcastManager.unregisterReceiver(this)
                galleryResult = null
                @Suppress("DEPRECATION")
                val uri = (intent.getParcelableExtra("PrireRoActivity#imageUri")
                        ?: intent.getParcelableExtra<Uri>("PrireRoActivity#videoUri"))
                onPicked(uri)
            }
        }
        galleryResult = receiver
        broadcastManager.registerReceiver(receiver, IntentFilter("PrireRoActivity#PickFromGalleryResult"))
        broadcastManager.sendBroadcast(Intent("PrireRoActivity#PickFromGallery"))
    }

    override fun onDestroyView() {
        galleryResult?.let { broadcastManager.unregisterReceiver(it) }
        galleryResult = null
        super.onDestroyView()
    }
}
