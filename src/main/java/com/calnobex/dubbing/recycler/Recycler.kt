/*
 * Kotlin entry points for RecyclerAdapter: block configures the adapter before it is attached, and
 * builder inference lets T be taken from the calls inside the lambda.
 */
@file:OptIn(kotlin.experimental.ExperimentalTypeInference::class)

package com.calnobex.dubbing.recycler

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Builds a RecyclerAdapter of layoutId rows, configures it with block and attaches it.
 */
fun <T> RecyclerView.deployAdapter(
    @LayoutRes layoutId: Int,
    variableId: Int = RecyclerAdapter.NO_VARIABLE,
    @BuilderInference block: RecyclerAdapter<T>.() -> Unit
): RecyclerAdapter<T> {
    val recyclerAdapter = RecyclerAdapter<T>(layoutId, variableId).apply(block)
    // A layout manager set in block wins; otherwise the rows stack vertically in a
    // LinearLayoutManager.
    layoutManager = recyclerAdapter.layoutManger ?: LinearLayoutManager(context)
    adapter = recyclerAdapter
    return recyclerAdapter
}

fun <T> ViewPager2.deployAdapter(
    @LayoutRes layoutId: Int,
    variableId: Int = RecyclerAdapter.NO_VARIABLE,
    @BuilderInference block: RecyclerAdapter<T>.() -> Unit
): RecyclerAdapter<T> {
    val recyclerAdapter = RecyclerAdapter<T>(layoutId, variableId).apply(block)
    // ViewPager2 supplies its own layout manager, so one set in block is ignored here.
    adapter = recyclerAdapter
    return recyclerAdapter
}
