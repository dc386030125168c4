/*
 * Lays out the current week's videos from the activity-scoped CalendarViewModel. The first card
 * fills a fixed slot and a second card fills a second fixed slot. With three or more cards, every
 * card after the first moves into a horizontal VideosAdapter carousel instead. The observer is
 * registered in onCreate against the fragment's own lifecycle, and onCreateView redraws from the
 * current value, so both paths call showVideos. Taps from the fixed slots and from the carousel
 * (through onItemClick) all end in playVideo, which checks the network first.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.FragmentVideosBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.video.VideoIntentFactory
import com.fenvetix.pregbaby.util.ImageUtils
import com.fenvetix.pregbaby.util.NetworkUtil
import com.fenvetix.pregbaby.util.PregBabyPicassoCache

class VideosFragment : BaseFragment(), OnItemClickListener {
    /**
     * Kept so onStop can cancel a no-network toast still on screen.
     */
    var toast: Toast? = null
    private lateinit var calendarViewModel: CalendarViewModel
    lateinit var binding: FragmentVideosBinding

    private fun observeWeeklyVideos() {
        calendarViewModel = ViewModelProvider(requireActivity(), calendarViewModelFactory)[CalendarViewModel::class.java]
        // Owned by the fragment rather than its view, so this one observer stays across view
        // recreation. It reaches the views through the lateinit binding in showVideos.
        calendarViewModel.weeklyVideos.observe(this) { weeklyVideos ->
            showVideos(weeklyVideos)
        }
    }

    private fun playVideo(videoCard: Card) {
        // Without a connection no activity is started. A no-network toast is shown instead and
        // stored in toast.
        if (NetworkUtil.networkConnectionAvailable(context)) {
            startActivity(VideoIntentFactory.create(requireContext(), remoteConfig, videoCard))
        } else {
            toast = NetworkUtil.getNoNetworkToast(requireActivity())
            toast?.show()
        }
    }

    private fun showVideos(videos: ArrayList<Card>?) {
        // Null and empty are handled the same way: the whole container is hidden and nothing else
        // changes.
        if(videos == null || videos.size == 0) {
            binding.videoContainer.visibility = View.GONE
        }
        if (videos != null && videos.size > 0) {
            val videoCard = videos[0]
            binding.videoContainer.visibility = View.VISIBLE
            loadThumbnail(binding.firstVideoItem, videoCard.imageUrl)
            binding.firstVideoTitle.text = videoCard.title
            binding.firstVideoLength.text =  videoCard.artifactData?.firstOrNull()?.videoLength
            binding.firstVideoItem.setOnClickListener { playVideo(videoCard)}

            // With exactly one video, the second slot, its play button and the carousel are hidden.
            if (videos.size == 1) {
                binding.secondVideoItem.visibility = View.GONE
                binding.secondVideoTitle.visibility = View.GONE
                binding.secondVideoLength.visibility = View.GONE
                binding.playBtnSecondVideo.visibility = View.GONE
                binding.videoRecyclerView.visibility = View.GONE
            }
        }

        // Every branch sets the second slot's and the carousel's visibility explicitly, so a later
        // call with a different count leaves no stale views. For example, going from three videos
        // to two hides the carousel and shows the second slot.
        if (videos != null && videos.size == 2) {
            binding.secondVideoItem.visibility = View.VISIBLE
            binding.secondVideoTitle.visibility = View.VISIBLE
            binding.secondVideoLength.visibility = View.VISIBLE
            binding.playBtnSecondVideo.visibility = View.VISIBLE
            binding.videoRecyclerView.visibility = View.GONE

            loadThumbnail(binding.secondVideoItem, videos[1].imageUrl)
            binding.secondVideoTitle.text = videos[1].title
            binding.secondVideoLength.text= videos[1].artifactData?.firstOrNull()?.videoLength
            binding.secondVideoItem.setOnClickListener { playVideo(videos[1]) }
        } else if (videos != null && videos.size > 2) {
            // For example, four cards: card 0 goes in the fixed slot and the carousel gets a copy
            // of the other three. The list it was given stays whole.
            val carouselVideos = ArrayList(videos.subList(1, videos.size)) //leave out first video as it is shown above.

            binding.videoRecyclerView.visibility = View.VISIBLE
            binding.secondVideoItem.visibility = View.GONE
            binding.secondVideoTitle.visibility = View.GONE
            binding.secondVideoLength.visibility = View.GONE
            binding.playBtnSecondVideo.visibility = View.GONE

            // Passing this fragment as the listener sends carousel taps through onItemClick to the
            // same playVideo path as the fixed slots. A new adapter is built on each update.
            val adapter = VideosAdapter(carouselVideos, requireContext(), this)
            adapter.notifyDataSetChanged()
            binding.videoRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.videoRecyclerView.adapter = adapter
        }
    }

    /**
     * An empty URL skips the image request and shows the placeholder. Otherwise the low-resolution
     * URL is loaded, with the same placeholder shown until it arrives.
     */
    private fun loadThumbnail(imageView: ImageView, imageUrl: String) {
        if (!TextUtils.isEmpty(imageUrl)) {
            PregBabyPicassoCache.get(context).load(ImageUtils.getLowResCalendarCardImageUrl(context, imageUrl)).placeholder(R.drawable.cards_placeholder).into(imageView)
        } else {
            imageView.setImageResource(R.drawable.cards_placeholder)
        }
    }

    /**
     * Hides only the container. A later showVideos call with at least one video makes it visible
     * again.
     */
    fun hideVideosFragment() {
        binding.videoContainer.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before observeWeeklyVideos, which builds the view model with
        // calendarViewModelFactory.
        PregBabyApplication.getDaggerComponent().inject(this)
        observeWeeklyVideos()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_videos, container, false)
        // The observer gets each value once, so a recreated view shows the current videos here.
        calendarViewModel.weeklyVideos.value?.let { showVideos(it) }
        return binding.root
    }

    override fun onItemClick(videoCard: Card) {
       playVideo(videoCard)
    }

    override fun onStop() {
        toast?.cancel()
        super.onStop()
    }
}
