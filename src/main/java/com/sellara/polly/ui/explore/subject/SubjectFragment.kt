/*
 * Shows subjects in a two-column grid and keeps them when the fragment is recreated. A fresh start
 * loads them off the main thread through UiHelper.runAsync, using a loader and a result handler
 * that both receive this fragment. A restored start copies the list saved under "list". The
 * adapter holds the same subjects list, so every change to it needs a matching notify call. Other
 * classes reach the private members through the companion's @JvmStatic bridges.
 */
package com.sellara.polly.ui.explore.subject

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.Subject
import com.sellara.polly.repo.SubscriptionRepository
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import java.util.concurrent.Executors

class SubjectFragment : Fragment() {

    /**
     * This same list is handed to the adapter in bindRecycler; 100 is only the initial capacity,
     * not a limit.
     */
    private val subjects = ArrayList<Subject>(100)
    private lateinit var recycler: RecyclerView
    private var loadState = SubscriptionRepository.INSTANCE

    /**
     * A cached pool creates threads on demand and reuses idle ones for the async load.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment; runAsync receives
     * it together with the executor.
     */
    private val handler = Handler()

    /**
     * This is evaluated once at construction, so every row shares one SubjectClickHandler.
     */
    private val onSubjectClick: (v: View, sbj: Subject) -> Unit = SubjectClickHandler(this)::onSubjectClick

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // bindRecycler runs before either branch below, so the adapter already holds the subjects
        // list when it gets filled.
        inflater.inflate(R.layout.fragment_subject, container, false)
                .also { bindRecycler(it); setupListeners() }.let {
                    if (savedInstanceState == null) {
                        loadSubjects()
                    } else {
                        // The restored list is added without a notify call because the adapter was
                        // set just above and has not laid out any rows yet.
                        subjects.addAll(savedInstanceState.getSerializable("list") as ArrayList<Subject>)
                    }
                    return it
                }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole ArrayList is stored as Serializable, so each Subject must be serializable too.
        outState.putSerializable("list", subjects)
    }

    private fun setupListeners() {

    }

    private fun showNetworkError() {
        Toast.makeText(recycler.context, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
    }

    private fun loadSubjects() {
        UiHelper.runAsync(executor, handler, SubjectListLoader(this), SubjectResultHandler(this), 0)
    }

    /**
     * 重新加载
     */
    private fun reload() {

    }

    private fun replaceSubjects(list: ArrayList<Subject>) {
        // The old size is read before clear, because the removal notice needs the row count that
        // existed; for example, 12 old and 8 new subjects give a removal of rows 0–11, then an
        // insertion of rows 0–7.
        val start = subjects.size
        subjects.clear()
        recycler.adapter!!.notifyItemRangeRemoved(0, start)
        subjects.addAll(list)
        recycler.adapter!!.notifyItemRangeInserted(0, list.size)
    }

    private fun bindRecycler(v: View) {
        recycler = v.findViewById(R.id.recycler)
        recycler.itemAnimator = UiHelper.createItemAnimator(300L)
        recycler.layoutManager = GridLayoutManager(context, 2)
        recycler.adapter = SubjectAdapter2(subjects, onSubjectClick, Settings.nightMode)
    }

    companion object Factory {
        fun newInstance(): SubjectFragment {
            return SubjectFragment()
        }

        // SubjectActivity reaches this factory as SubjectFragment.factory, the Java helpers the
        // fragment's members through these.
        @JvmField
        val factory: Factory = this
        /**
         * Each bridge only forwards to a private member, which lets Java callers use it as a
         * static method without making the member public.
         */
        @JvmStatic fun getLoadState(f: SubjectFragment) = f.loadState
        @JvmStatic fun triggerNetworkError(f: SubjectFragment) = f.showNetworkError()
        @JvmStatic fun setSubjects(f: SubjectFragment, list: ArrayList<Subject>) = f.replaceSubjects(list)
        @JvmStatic fun triggerReload(f: SubjectFragment) = f.reload()
    }
}
