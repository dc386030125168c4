/*
 * Relays fragment lifecycle events for the FragmentManager it is built with. Every dispatch method
 * has the same shape. It casts first and second back to the manager and the callback list, and
 * passes the event up through z_2 with onlyRecursive set to true. Then it walks the list, skipping
 * every entry when onlyRecursive is set. The state lives in the two untyped fields, so each method
 * depends on the constructor having filled them with those two types.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Dispatches fragment lifecycle events of one FragmentManager to its registered callbacks and to the
 * parent fragment's manager (TaggedHolder2's former kind 3), as androidx.fragment's own dispatcher.
 */
class FragmentLifecycleDispatcher {
  /**
   * Always 3 for an instance built by the constructor shown; it is a val, so it cannot change
   * afterwards.
   */
  @JvmField
  val tag: Int
  /**
   * Holds the FragmentManager passed to the constructor. Every dispatch method casts it back, so
   * assigning any other type makes the next dispatch throw ClassCastException.
   */
  @JvmField
  var first: Any? = null
  /**
   * Holds the CopyOnWriteArrayList<Fragment21> of registered callbacks. Like first, it is cast on
   * each dispatch and must keep that type.
   */
  @JvmField
  var second: Any? = null


  /**
   * The manager given here is the one handed to every callback, and the one whose z_2 starts the
   * upward chain.
   */
  constructor(b1: FragmentManager) {
    this.tag = 3
    this.first = b1
    // Starts empty, so a new dispatcher walks an empty list until entries are added.
    this.second = CopyOnWriteArrayList<Fragment21>()
  }


  /**
   * Each dispatch first forwards the event to the parent fragment's manager with onlyRecursive set
   * to true, so ancestor managers also see events of nested fragments. CopyOnWriteArrayList
   * iterates over a snapshot, so the list can change during dispatch.
   */
  fun dispatchOnAttach(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    // A null z_2 ends the upward chain. Otherwise the event reaches the p of that fragment's
    // parentFragmentManager before any entry in this list is looked at, so the manager above hears
    // of it first.
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      // The literal true is passed whatever onlyRecursive was here, so the manager above treats
      // the event as coming from a nested fragment.
      parentFragment.parentFragmentManager.p.dispatchOnAttach(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnPreAttach(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    fragmentManager.x.b
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnPreAttach(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }


  fun dispatchOnStart(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnStart(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnCreate(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnCreate(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  /**
   * When reached from a child manager, onlyRecursive is true and no callback in this list runs.
   * Callbacks here fire only for this manager's own fragments.
   */
  fun dispatchOnActivityCreated(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnActivityCreated(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
      // Entries run in list order, one after another on the calling thread. An exception from one
      // callback stops the loop and reaches the caller of the dispatch.
      next.callback.onActivityCreated(fragmentManager, fragment)
    }
  }

  fun dispatchOnResume(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnResume(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnPreCreate(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    fragmentManager.x.b
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnPreCreate(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnStop(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnStop(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  /**
   * Forwarding comes before the local walk here too, so on destroy the manager above is told
   * before this manager's own entries are visited.
   */
  fun dispatchOnDestroy(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnDestroy(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }


  /**
   * The bundle goes up as the same object, so the manager above sees the Bundle the fragment's
   * state is being saved into.
   */
  fun dispatchOnSaveInstanceState(fragment: Fragment, bundle: Bundle?, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnSaveInstanceState(fragment, bundle, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnPause(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnPause(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnDestroyView(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnDestroyView(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  /**
   * The view and the bundle travel up with the fragment, unchanged, along with onlyRecursive set
   * to true.
   */
  fun dispatchOnViewCreated(fragment: Fragment, view: View, bundle: Bundle?, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnViewCreated(fragment, view, bundle, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
      // Only a walk with onlyRecursive false gets here. Each entry receives this dispatcher's
      // manager, the fragment and its newly created view.
      next.callback.onViewCreated(fragmentManager, fragment, view)
    }
  }

  /**
   * As in the other methods, the upward call comes first; with no z_2, only this list is walked.
   */
  fun dispatchOnViewDestroyed(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnViewDestroyed(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }
}
