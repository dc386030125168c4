/*
 * Holds the state of a floating action menu: a binding, a lazily created view model and recycler
 * view, and helpers that toggle the action buttons. setFabsVisible sets the menu button's
 * activated state and the scrim. It then either hides all seven action buttons or shows those
 * named by a list of FabAction values. hideFabs repeats the closing path with the stored binding,
 * and the accessors expect the binding and delegate fields to be filled first.
 */
package unnamed;

import kotlin.Lazy;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;


public final class FabMenuHolder {

  public FabMenuHolder() {
    // Only creates the tracker; the int constructor leaves every field null.
    tracker = new ButtonStyle();
  }

  public Object lastState;
  public Object tracker;
  public Object binding;
  public Serializable viewModelDelegate;
  public Serializable recyclerViewDelegate;
  public Serializable appointmentState;
  public Serializable symptomsFab;
  public Serializable noteState;
  public Serializable contractionState;
  public Serializable kickState;
  public Serializable symptomsState;

  /**
   * Returns the seven action buttons in a fixed order as a read-only list built with Kotlin's list
   * builder.
   */
  public static List collectFabs(FabMenuBinding binding) {
    List buttons;
    buttons = kotlin.collections.CollectionsKt.createListBuilder();
    buttons.add(binding.addNoteFab);
    buttons.add(binding.addAppointmentFab);
    buttons.add(binding.addSymptomsFab);
    buttons.add(binding.addBumpieFab);
    buttons.add(binding.contractionTimerFab);
    buttons.add(binding.kickTrackerFab);
    buttons.add(binding.askMidwifeFab);
    return kotlin.collections.CollectionsKt.build(buttons);
  }

  public static void setFabsVisible(FabMenuBinding binding, boolean visible, List buttonEvents) {
    binding.menuFab.setActivated(visible);
    binding.scrim.setVisibility(visible ? View.VISIBLE : View.GONE);
    // Closing hides every button, whatever buttonEvents holds.
    if (!visible) {
      ListIterator iterator = collectFabs(binding).listIterator(0);

      while (iterator.hasNext()) {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) iterator.next();
        button.hide();
      }

      return;
    }

    Iterable events = (Iterable) buttonEvents;
    ArrayList buttons = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(events, 10));

    // Each FabAction maps to one button. Opening only shows the listed buttons and never hides
    // ones already visible. Example: [AddNoteEvent, AskMidwife] shows addNoteFab and
    // askMidwifeFab.
    for (FabAction event : (Iterable<FabAction>) events) {
      ExtendedFloatingActionButton fab;
      switch (event) {
        case AddNoteEvent:
          fab = binding.addNoteFab;
          break;
        case AddAppointmentEvent:
          fab = binding.addAppointmentFab;
          break;
        case AddSymptomsEvent:
          fab = binding.addSymptomsFab;
          break;
        case AddBumpie:
          fab = binding.addBumpieFab;
          break;
        case AddKickTrackerSession:
          fab = binding.kickTrackerFab;
          break;
        case AddContractionTimer:
          fab = binding.contractionTimerFab;
          break;
        case AskMidwife:
          fab = binding.askMidwifeFab;
          break;
        default:
          ErrorThrower.throwNoWhenBranch();
          return;
      }

      buttons.add(fab);
    }

    // Buttons are shown only after every event is mapped, in event order.
    for (ExtendedFloatingActionButton button : (ArrayList<ExtendedFloatingActionButton>) buttons) {
      button.show();
    }

  }

  /**
   * Resolves the lazy delegate on first access. getClass throws NullPointerException on a null
   * value, and the field must hold a Lazy or the cast fails.
   */
  public MenuViewModel getViewModel() {
    Object value = ((Lazy) this.viewModelDelegate).getValue();
    value.getClass();
    return (MenuViewModel) value;
  }

  /**
   * Uses the same lazy pattern and null check as getViewModel.
   */
  public RecyclerView getRecyclerView() {
    Object value = ((Lazy) this.recyclerViewDelegate).getValue();
    value.getClass();
    return (RecyclerView) value;
  }

  public CoordinatorLayout getCoordinatorLayout() {
    // binding must already hold a FabMenuBinding.
    CoordinatorLayout root = ((FabMenuBinding) this.binding).root;
    root.getClass();
    return root;
  }

  /**
   * Same effect as closing through setFabsVisible, using the stored binding.
   */
  public void hideFabs() {
    FabMenuBinding binding = (FabMenuBinding) this.binding;
    binding.menuFab.setActivated(false);
    binding.scrim.setVisibility(View.GONE);
    ListIterator iterator = collectFabs(binding).listIterator(0);

    while (iterator.hasNext()) {
      ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) iterator.next();
      button.hide();
    }

  }

  public FabMenuHolder(int marker) {}
}
