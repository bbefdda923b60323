/*
 * Wraps one ExoPlayer for URL-based playback of progressive, HLS and DASH media, and forwards its
 * events to the listeners list. load builds a media source through an OkHttp-backed data source
 * factory. When the URL is unchanged and the player was not released, load only seeks and resumes.
 * release frees the player and marks it for rebuild on the next load. An ExoPlayer listener turns
 * buffering, play and seek events into state for a coroutine loop that reports statistics every 30
 * seconds, and it forwards tagged JSON ID3 metadata. It also publishes subtitle tracks, which
 * selectTrack later picks by group hash.
 */
package o

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.google.android.exoplayer2.util.Util
import com.google.common.collect.ImmutableList
import com.prirero.android.utils.ObjectMapperFactory
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * scope may be null, in which case no statistics loop is ever launched.
 */
class VideoPlayer(private val appContext: Context, private val scope: CoroutineScope?, okHttpClient: OkHttpClient) {

  private var debugHelper: DebugTextViewHelper? = null

  /**
   * Replaced by a fresh instance on the first load after release, so a reference taken earlier
   * points at a released player.
   */
  @JvmField
  var player: ExoPlayer

  /**
   * URL of the media source last set by load; null before any load and after clear.
   */
  @JvmField
  var currentUrl: String? = null

  /**
   * Each player built by createPlayer dispatches to this same list, so listeners survive a
   * rebuild.
   */
  @JvmField
  val listeners: MutableList<PlayerEventListener> = ArrayList()
  /**
   * Entries into STATE_BUFFERING since the last load or statistics report.
   */
  private val bufferingCount = AtomicInteger(0)
  /**
   * Identifies the current statistics session; regenerated on load, when playback starts and after
   * each seek.
   */
  private val sessionId = AtomicReference(UUID.randomUUID().toString())

  /**
   * Shared by every media source built here; createMediaSource replaces its default request
   * headers on each rebuild.
   */
  private val httpFactory: OkHttpDataSource.Factory = OkHttpDataSource.Factory(okHttpClient as Call.Factory)
    .setUserAgent(Util.getUserAgent(appContext, "MediaApp"))
  /**
   * Sends http(s) requests through OkHttp and handles other schemes such as file or asset itself.
   */
  private val dataSourceFactory: DefaultDataSource.Factory =
    DefaultDataSource.Factory(appContext, httpFactory as DataSource.Factory)

  /**
   * Pending statistics coroutine; cancelled before each restart and on release.
   */
  private var job: Job? = null
  /**
   * Set by release. A released ExoPlayer cannot be reused, so the next load builds a new one
   * first.
   */
  private var needsRecreate = false

  /**
   * Mirrors the volume set by setMuted; release resets it to false, matching a rebuilt player's
   * default full volume.
   */
  @JvmField
  var isMuted = false

  init {
    player = createPlayer(appContext)
  }

  /**
   * Volume 0 mutes without pausing. Listeners are notified even when the state does not change.
   */
  fun setMuted(isMuted: Boolean) {
    this.isMuted = isMuted
    player.volume = if (isMuted) 0.0f else 1.0f
    for (listener in listeners) {
      listener.onMutedStateChanged(isMuted)
    }
  }

  fun setRepeat(isRepeat: Boolean) {
    player.repeatMode = if (isRepeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
  }

  /**
   * Every player built here gets the same forwarding listener, so callbacks reach listeners
   * whichever instance is current.
   */
  private fun createPlayer(context: Context): ExoPlayer {
    val exoPlayer = ExoPlayer.Builder(context).build()
    exoPlayer.addListener(object : Player.Listener {
      override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        for (listener in listeners) {
          listener.onRenderedFirstFrame()
        }
      }

      override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        for (listener in listeners) {
          listener.onLoadingChanged(isLoading)
        }
      }

      override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Counts each transition into buffering, including the first one after prepare.
        if (playbackState == Player.STATE_BUFFERING) {
          bufferingCount.incrementAndGet()
        }
      }

      override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Starting to play opens a new session and restarts the 30-second timer, which also
        // revives a loop that stopped while paused.
        if (isPlaying) {
          resetStats()
        }
      }

      override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
      ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Only seeks reset the session; automatic transitions and other discontinuities keep it.
        if (Player.DISCONTINUITY_REASON_SEEK == reason) {
          resetStats()
        }
      }

      override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
        // One exception, such as a frame whose value is not JSON, also abandons the remaining
        // entries of this Metadata.
        try {
          val length = metadata.length()
          if (length > 0) {
            var i = 0
            // Visits indices 0 to length-1; the break check after the body stops before reading
            // past the last entry.
            while (true) {
              val metadataEntry = metadata[i]

              if (metadataEntry is TextInformationFrame) {
                val metadataMap: Map<String, Any> = ObjectMapperFactory.getObjectMapper()
                  .readValue(metadataEntry.value, MapTypeReference())
                // Only maps whose tag_id equals this marker reach listeners; other JSON frames are
                // dropped.
                if ("prirero_metadata" == metadataMap["tag_id"]) {
                  for (listener in listeners) {
                    listener.onMetaData(metadataMap)
                  }
                }
              }
              if (i + 1 >= length) {
                break
              }
              i++
            }
          }
        } catch (e: Exception) {
          // Metadata that cannot be parsed is ignored.
        }
      }

      override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Falling behind a live window is recovered by jumping to the default position, the live
        // edge for a live stream, and preparing again; other errors are not handled here.
        if (error.cause is BehindLiveWindowException) {
          exoPlayer.seekToDefaultPosition()
          exoPlayer.prepare()
        }
      }

      override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        val tracksGroups: ImmutableList<Tracks.Group> = tracks.groups

        // Keeps non-empty text groups whose first format has a label or a language, so unnamed
        // tracks are not offered.
        val subtitlesTracks = tracksGroups.filter {
          C.TRACK_TYPE_TEXT == it.type && it.length > 0 && (it.getMediaTrackGroup()
            .getFormat(0).label != null || it.getMediaTrackGroup()
            .getFormat(0).language != null)
        }

        val info = subtitlesTracks.map {
          val format = it.getMediaTrackGroup().getFormat(0)

          // The group's hash serves as the ID that selectTrack matches against, and the first
          // format describes the whole group.
          SubtitleTrack(
            it.getMediaTrackGroup().hashCode(),
            format.label,
            format.language,
            it.isSelected
          )
        }

        for (listener in listeners) {
          listener.onSubtitlesTracksInfoChanged(info)
        }
      }
    })
    return exoPlayer
  }

  /**
   * A new session and buffering counter start on every call, even when only seeking within the
   * same URL.
   */
  fun load(url: String, position: Long? = null, headers: Map<String, String>? = null) {
    sessionId.set(UUID.randomUUID().toString())
    startStatsLoop()
    bufferingCount.set(0)
    // For the same URL on a player that was not released, the source is neither rebuilt nor given
    // new headers. Playback only seeks and resumes.
    if (currentUrl != url || needsRecreate) {
      // A released player cannot be prepared again, so it is swapped for a new one before the
      // source is set.
      if (needsRecreate) {
        player = createPlayer(appContext)
        needsRecreate = false
      }
      currentUrl = url
      val uri = Uri.parse(url)
      val source = createMediaSource(uri, headers)
      // Setting playWhenReady before prepare makes playback start as soon as enough is buffered.
      player.playWhenReady = true
      player.setMediaSource(source)
      // Seeking after setMediaSource and before prepare makes loading begin at position, in
      // milliseconds.
      if (position != null) {
        player.seekTo(position)
      }
      player.prepare()
    } else {
      if (position != null) {
        player.seekTo(position)
      }
      player.playWhenReady = true
    }
  }

  fun selectTrack(value: SubtitleTrack) {
    // Matches by the hash recorded in SubtitleTrack; if the tracks changed and no group matches,
    // the call does nothing.
    val group = player.currentTracks.groups.firstOrNull {
      value.trackGroupHash == it.getMediaTrackGroup().hashCode()
    }

    if (group != null) {
      // Overrides the text type to track 0 of the chosen group, replacing any earlier text
      // override.
      player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setOverrideForType(
          TrackSelectionOverride(
            group.getMediaTrackGroup(),
            0
          )
        )
        .build()
    }
  }

  fun pause() {
    player.playWhenReady = false
  }

  fun play() {
    player.playWhenReady = true
  }

  fun isLive(): Boolean {
    // Dynamic items, such as a manifest that can still grow, count as live too.
    return player.isCurrentMediaItemLive || player.isCurrentMediaItemDynamic
  }

  /**
   * Forgetting the URL makes the next load rebuild the source even for the same address.
   */
  fun clear() {
    currentUrl = null
    release()
  }

  fun matches(uri: Uri): Boolean {
    // With no URL loaded there is nothing to compare, so the result is false.
    currentUrl?.let {
      val currentUrlUri = Uri.parse(it)
      if (UriUtils.isSameResource(currentUrlUri, uri)) {
        return true
      }
    }
    return false
  }

  /** Another view or screen still listens to this player, so whoever leaves it must not release it. */
  fun isRetained(): Boolean = listeners.isNotEmpty()

  /**
   * Cancels the statistics loop before freeing the player; the object stays usable because the
   * next load rebuilds the player.
   */
  fun release() {
    job?.cancel()
    isMuted = false
    needsRecreate = true
    debugHelper?.stop()
    debugHelper = null
    player.release()
  }

  private fun createMediaSource(uri: Uri, headers: Map<String, String>?): MediaSource {
    // These headers go with requests from every source built by this factory from now on; null
    // clears them.
    httpFactory.setDefaultRequestProperties(headers ?: mapOf())
    // The type is inferred from the URI path, e.g. .m3u8 gives HLS and .mpd DASH, while .mp4 and
    // unknown extensions fall to progressive; SmoothStreaming and RTSP URIs throw.
    val source = when (val type: Int = Util.inferContentType(uri, null)) {
      C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(
        dataSourceFactory as DataSource.Factory
      )
        .createMediaSource(MediaItem.fromUri(uri))

      C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory as DataSource.Factory)
        .createMediaSource(MediaItem.fromUri(uri))

      C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory as DataSource.Factory)
        .createMediaSource(MediaItem.fromUri(uri))

      else -> throw IllegalStateException("Unsupported type: $type")
    }
    return source
  }

  // Reports playback statistics every 30 seconds while the player is playing.
  private fun startStatsLoop() {
    job?.cancel()
    // With a null scope no job is launched and no statistics are sent.
    job = scope?.launch {
      delay(30.seconds)
      // If the player is not playing when the timer fires, the loop ends until onIsPlayingChanged
      // restarts it.
      if (player.isPlaying) {
        player.videoFormat?.let {
          // Prefers the video format's container type and falls back to the matching HLS
          // variant's.
          val containerType = it.containerMimeType ?: containerTypeOf(
            player.currentManifest
          )
          val audioFormat = player.audioFormat
          var baseUri = baseUriOf(
            player.currentManifest
          )
          if (baseUri == null) {
            baseUri = ""
          }
          val uri = Uri.parse(baseUri)

          // E.g. a base URI ending in /720p.m3u8 gives 720p; without a path segment the video
          // format's id is used instead.
          val segmentBaseName = uri.lastPathSegment?.split(".")?.firstOrNull()
          val baseName = segmentBaseName ?: it.id
          var codecs = it.codecs
          if (audioFormat != null) codecs += "," + audioFormat.codecs
          val bitrate = it.bitrate
          val videoResolution = "${it.width}x${it.height}"
          // Reading and zeroing in one step puts each buffering event into exactly one report.
          val bufferingEvents = bufferingCount.getAndSet(0)

          for (listener in listeners) {
            listener.sendStatistics(
              sessionId.get(),
              baseName,
              currentUrl,
              containerType,
              codecs,
              videoResolution,
              bitrate,
              bufferingEvents,
              player.currentPosition / 1000,
              baseUri
            )
          }
        }

        // Re-arms the timer only after a report, so reports repeat every 30 seconds for as long as
        // playback continues.
        startStatsLoop()
      }
    }
  }

  /**
   * Gives a fresh session ID and a full 30-second wait, so the next report comes 30 seconds after
   * this call.
   */
  private fun resetStats() {
    sessionId.set(UUID.randomUUID().toString())
    startStatsLoop()
  }

  companion object {
    @JvmStatic
    fun isSupportedMedia(s: String?): Boolean =
      s?.let { Uri.parse(it) }?.path?.let { it.endsWith(".mpd") || it.endsWith(".m3u8") || it.endsWith(".mp4") } == true

    private fun containerTypeOf(o1: Any?): String? {
      if (o1 is HlsManifest) {
        val mediaPlaylist = o1.mediaPlaylist
        val variantUri = Uri.parse(mediaPlaylist.baseUri)
        // Finds the variant whose URL equals the active media playlist's base URI; null when none
        // matches.
        val variant = o1.multivariantPlaylist.variants.firstOrNull { it.url == variantUri }
        return variant?.format?.containerMimeType
      }
      return null
    }

    /**
     * For HLS this is the URI of the media playlist in use; any other manifest gives null.
     */
    private fun baseUriOf(o1: Any?): String? {
      if (o1 is HlsManifest) {
        val mediaPlaylist = o1.mediaPlaylist
        val variantUri = mediaPlaylist.baseUri
        return variantUri
      }
      return null
    }
  }

}
