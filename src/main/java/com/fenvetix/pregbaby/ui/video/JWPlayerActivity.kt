/*
 * Shows a video screen for a card or a story item. The two launch builders put the video id, share
 * URL and other extras on the intent. onCreate injects dependencies, inflates the layout, sets the
 * title from its extra and gets the view model. loadVideoMetadata then asks the view model for
 * caption data by video id and share URL and keeps each emitted model in videoModel. A missing
 * video id closes the screen before anything is loaded.
 */
package com.fenvetix.pregbaby.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.databinding.JwPlayerViewBinding
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact
import java.io.Serializable
import javax.inject.Inject
import unnamed.StoryType

/**
 * Full-screen JW Player video of a card (or of an article's video id). Loads the video's metadata
 * (sources, caption tracks) and the article's ZdCore data through [JWPlayerViewModel].
 */
class JWPlayerActivity : BaseActivity() {

    /**
     * These fields are set by the injection call in onCreate and hold null until it runs.
     */
    @Inject
    @JvmField
    var application: PregBabyApplication? = null

    @Inject
    @JvmField
    var datastore: Datastore? = null

    @Inject
    @JvmField
    var advertisement: Advertisement? = null

    @Inject
    @JvmField
    var remoteConfig: BcRemoteConfig? = null

    private lateinit var binding: JwPlayerViewBinding
    private lateinit var viewModel: JWPlayerViewModel

    /** The last metadata loaded for the video; null until [loadVideoMetadata] has finished. */
    var videoModel: VideoModel? = null
        private set

    /**
     * This is read from the intent on each access. A missing extra reads as an empty id, which
     * loadVideoMetadata treats as nothing to play.
     */
    private val videoId: String
        get() = intent.getStringExtra(EXTRA_VIDEO_ID) ?: ""

    /**
     * An absent share URL is passed on as an empty string rather than null.
     */
    private val shareUrl: String
        get() = intent.getStringExtra(EXTRA_SHARE_URL) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PregBabyApplication.getDaggerComponent().inject(this)
        binding = JwPlayerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a title extra the activity keeps its default title.
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        // With no factory given, the provider builds the view model through its default factory
        // and returns the same instance when this activity is recreated.
        viewModel = ViewModelProvider(this).get(JWPlayerViewModel::class.java)
        loadVideoMetadata()
    }

    /** Loads (again) the video's sources and captions; without a video id there is nothing to play. */
    fun loadVideoMetadata() {
        if (videoId.isEmpty()) {
            finish()
            return
        }
        // Observing with this activity as owner ties delivery to the activity's lifecycle. Each
        // call to loadVideoMetadata adds another observer on the LiveData the view model returns.
        viewModel.loadClosedCaptions(videoId, shareUrl).observe(this) { model ->
            videoModel = model
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * These are the keys of the extras that the two builders write and the properties above
         * read.
         */
        private const val EXTRA_VIDEO_ID = "EXTRA.video_id"
        private const val EXTRA_SHARE_URL = "EXTRA.share_url"
        private const val EXTRA_TITLE = "EXTRA.title"
        private const val EXTRA_CARD = "EXTRA.card"
        private const val EXTRA_STORY_TYPE = "EXTRA.story_type"
        private const val EXTRA_AD_TAG = "EXTRA.ad_tag"
        private const val EXTRA_ADS_TARGETING = "EXTRA.ads_targeting"

        /** Plays the JW video of the card's first artifact. */
        @JvmStatic
        fun getLaunchIntent(context: Context, card: Card): Intent {
            // Only the first artifact counts. With no artifacts the video id extra is null, which
            // videoId reads as empty, so the screen closes.
            val artifact: CardArtifact? = card.artifactData?.firstOrNull()
            return Intent(context, JWPlayerActivity::class.java).apply {
                putExtra(EXTRA_CARD, card)
                // The artifact's jwVideoId wins, and videoId is used only when it is null.
                putExtra(EXTRA_VIDEO_ID, artifact?.jwVideoId ?: artifact?.videoId)
                putExtra(EXTRA_SHARE_URL, card.artifactUrl)
                putExtra(EXTRA_TITLE, card.title)
            }
        }

        @JvmStatic
        fun createVideoPlayerIntent(
            context: Context,
            type: StoryType,
            id: String,
            adTag: String,
            adsTargeting: Map<String, Any?>,
            articleUrl: String?
        ): Intent = Intent(context, JWPlayerActivity::class.java).apply {
            putExtra(EXTRA_STORY_TYPE, type)
            putExtra(EXTRA_VIDEO_ID, id)
            putExtra(EXTRA_AD_TAG, adTag)
            // The map is copied into a HashMap because putExtra needs a Serializable, which an
            // arbitrary Map is not declared to be.
            putExtra(EXTRA_ADS_TARGETING, HashMap(adsTargeting) as Serializable)
            putExtra(EXTRA_SHARE_URL, articleUrl)
        }
    }
}
