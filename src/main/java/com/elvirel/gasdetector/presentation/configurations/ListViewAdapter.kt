/*
 * Binds gas detector configurations to RecyclerView rows. Each row shows the model name, a Safe or
 * Not Safe label in black or red, and a description for each of the four gases. The owner supplies
 * data and clickListener, and a row tap reports that row's current adapter position.
 */
package com.elvirel.gasdetector.presentation.configurations

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.data.Configuration

import java.util.ArrayList

class ListViewAdapter : RecyclerView.Adapter<ListViewAdapter.ViewHolder>() {

    /**
     * Looks up its child views on every bind instead of caching them.
     */
    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        fun show(configuration: Configuration) {
            itemView.findViewById<TextView>(R.id.model_name).text = configuration.model.modelName
            itemView.findViewById<TextView>(R.id.save_value).text = if(configuration.isSafe) "Safe" else "Not Safe"
            itemView.findViewById<TextView>(R.id.save_value).setTextColor(if(configuration.isSafe) Color.BLACK else Color.RED)
            itemView.findViewById<TextView>(R.id.o2_value).text = configuration.o2Description()
            itemView.findViewById<TextView>(R.id.h2s_value).text = configuration.h2sDescription()
            itemView.findViewById<TextView>(R.id.co_value).text = configuration.coDescription()
            itemView.findViewById<TextView>(R.id.lel_value).text = configuration.lelDescription()
        }
    }

    /**
     * Assigning a new list does not notify the adapter by itself, so the owner must call a notify
     * method for RecyclerView to redraw.
     */
    var data: MutableList<Configuration> = ArrayList()
    var clickListener: ((position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.show(data[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_configuration, parent, false))
        // The listener is set once per holder and reads adapterPosition at tap time, so it stays
        // correct after the holder is rebound to another row.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                clickListener?.invoke(holder.adapterPosition)
            }

        })
        return holder
    }


    override fun getItemCount() = data.size

}
