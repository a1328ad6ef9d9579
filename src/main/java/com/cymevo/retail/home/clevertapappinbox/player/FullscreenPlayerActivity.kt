/*
 * Plays one media URI full screen with ExoPlayer. Callers build the launch intent with newIntent.
 * onCreate reads the URI and video flag back, then builds and prepares the player and attaches it
 * to the layout's PlayerView. onDestroy releases the player. Video starts on its own, while other
 * media stays paused until the user presses play.
 */
package com.cymevo.retail.home.clevertapappinbox.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

class FullscreenPlayerActivity :
    BaseActivity<FullscreenPlayerContract.View, FullscreenPlayerContract.Presenter>() {

    /**
     * Created with the activity, and initPresenter hands back this same instance.
     */
    override var presenter: FullscreenPlayerContract.Presenter = FullscreenPlayerPresenter()

    override fun initPresenter(): FullscreenPlayerContract.Presenter = presenter

    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_player)

        // Launching without the URI extra crashes here, so the activity must be started through
        // newIntent.
        val uri = intent?.getParcelableExtra<Uri>(ARG_URI) ?: throw RuntimeException("Uri must be defined.")
        // getBooleanExtra returns false when the extra is absent, so a missing flag plays the
        // media as non-video rather than throwing.
        val isVideo = intent?.getBooleanExtra(ARG_IS_VIDEO, false) ?: throw RuntimeException("Is video flag must be defined.")

        player = ExoPlayer.Builder(this)
            .build()

        // Create a media item.
        val mediaItem = MediaItem.fromUri(uri)

        // Set the media item to be played.
        player?.setMediaItem(mediaItem)
        // Prepare the player.
        player?.prepare()

        // Non-video media gets full volume and waits paused for the user.
        if (!isVideo) {
            player?.playWhenReady = false
            player?.volume = 1f
        } else {
            player?.playWhenReady = true
        }


        // Find the PlayerView by its ID
        val playerView = findViewById<PlayerView>(R.id.playerView)

        // Attach the player to the PlayerView
        playerView.player = player

        // Play immediately only for video
        player?.playWhenReady = isVideo

    }

    override fun onDestroy() {
        // Release comes before super so the player's resources are freed while the activity is
        // still being torn down.
        player?.release()
        super.onDestroy()
    }


    companion object {

        private const val ARG_URI = "arg_uri"
        private const val ARG_IS_VIDEO = "arg_is_video"

        /**
         * The extra keys are private, so this is how outside callers supply the values in the form
         * onCreate reads.
         */
        fun newIntent(context: Context, uri: Uri, isVideo: Boolean): Intent {
            val intent = Intent(context, FullscreenPlayerActivity::class.java)
            intent.putExtra(ARG_URI, uri)
            intent.putExtra(ARG_IS_VIDEO, isVideo)
            return intent
        }
    }

}
