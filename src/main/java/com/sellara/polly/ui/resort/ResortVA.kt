/*
 * Adapts a fixed Feed list to RecyclerView rows, inflating item_recycler_resort for each holder.
 * Each holder gets the delete callback once, when it is created, while the drag callback is passed
 * again on every bind.
 */
package com.sellara.polly.ui.resort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sellara.polly.R
import com.sellara.polly.entity.Feed

class ResortVA(val list: List<Feed>,
               val onBtnDragDown: (View,ResortHolder)->Unit,
               val onDeleteClick:((ResortHolder,View,Feed)->Unit)?=null) : RecyclerView.Adapter<ResortHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResortHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_resort,parent,false)
        return ResortHolder(view,onDeleteClick)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ResortHolder, position: Int) {
        holder.bind(list[position],onBtnDragDown)
    }
}
