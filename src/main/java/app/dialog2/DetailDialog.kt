/*
 * Inflates its binding at construction with the activity's inflater but fills the views only in
 * onCreate, which runs on the first show; the close button dismisses it.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.binding.MediaDetailsDescriptionBinding
import com.bumptech.glide.Glide
import com.zenberia.gsxb.model.GSResourceDetail

/** Full-screen description of a media item: cover, both titles and the description. */
class DetailDialog(private val activity: Activity, private val detail: GSResourceDetail) :
    Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar) {

    private val binding = MediaDetailsDescriptionBinding.inflate(activity.layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleZhText.text = detail.titleZh
        binding.titleEnText.text = detail.titleEn ?: ""
        binding.descriptionText.text = detail.description
        // Glide is tied to the activity, so the load is dropped once that activity is destroyed.
        Glide.with(activity).load(detail.coverFileUrl).into(binding.picImage)
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
