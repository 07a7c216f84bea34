/*
 * Lists recorded videos as thumbnail rows, each with delete, share and view icons. Glide loads the
 * thumbnails from str_thumb. Delete asks for confirmation and then passes str_path to
 * ScreenRecordedVideo.delete. Share and view turn the str_thumb path into a content URI through
 * FileProvider and start an ACTION_SEND or ACTION_VIEW intent with read permission granted.
 * videolist must be non-null whenever the adapter is counted or bound.
 */
package com.ValteRix.wirelessmicvideorecorder.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.models.VideoModel
import com.ValteRix.wirelessmicvideorecorder.ui.ScreenRecordedVideo
import com.bumptech.glide.Glide

import java.io.File

class ScreenVideoAdapter(
    var activity: Context,
    var videolist: ArrayList<VideoModel>?
) :
    RecyclerView.Adapter<ScreenVideoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.singleitemllist, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // skipMemoryCache(false) keeps Glide's memory cache in use, so a thumbnail that scrolls
        // back into view can be served without reloading it.
        Glide.with(activity).load(videolist!![position].str_thumb).skipMemoryCache(false)
            .into(holder.singleimage)
        holder.delete.setOnClickListener {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Delete")
            builder.setMessage("Are you sure you want to delete ?")
            // Only Yes acts, and an exception from delete is caught and logged, so it does not
            // propagate out of the dialog callback.
            builder.setPositiveButton("Yes") { _, _ ->
                try {
                    if (activity is ScreenRecordedVideo) {
                        (activity as ScreenRecordedVideo).delete(videolist!![position].str_path)
                    }
                } catch (e: Exception) {
                    Log.e("ScreenVideoAdapter", e.toString() + "")
                }
            }
            builder.setNegativeButton("No", null)
            builder.show()
        }
        holder.share.setOnClickListener {
            val stringPath =
                videolist!![position].str_thumb.toString()
            val videoFile = File(stringPath)
            // The authority must match a provider declared in the manifest, and getUriForFile
            // throws IllegalArgumentException for a file outside that provider's configured paths.
            val videoUri = FileProvider.getUriForFile(
                activity,
                "com.ValteRix.wirelessmicvideorecorder.provider",
                videoFile
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "video/*"
            intent.putExtra(Intent.EXTRA_STREAM, videoUri)
            // This flag lets the receiving app open the content URI without any file access of its
            // own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intent)
        }
        holder.view.setOnClickListener {
            val stringPath =
                videolist!![position].str_thumb.toString()
            val file = File(stringPath)
            val fileUri = FileProvider.getUriForFile(
                activity,
                "com.ValteRix.wirelessmicvideorecorder.provider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(fileUri, "video/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return videolist!!.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and creates a new holder for each other position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder( itemView: View) :
        RecyclerView.ViewHolder( itemView) {
        var singleimage: ImageView
        var view: ImageView
        var share: ImageView
        var delete: ImageView

        init {
            singleimage = itemView.findViewById(R.id.singleimage)
            view = itemView.findViewById(R.id.view)
            share = itemView.findViewById(R.id.share)
            delete = itemView.findViewById(R.id.delete)
        }
    }
}
