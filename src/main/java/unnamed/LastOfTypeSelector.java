package unnamed;

/**
 * The pseudo class :last-of-type selects an element that is the last
 * child of some type of an element.
 */
public final class LastOfTypeSelector extends PseudoClassSelector {

  /**
   * The specificity values are passed to the superclass unchanged. toString gives the CSS
   * pseudo-class text.
   */
  public LastOfTypeSelector(int idSpecificity, int classSpecificity, int typeSpecificity) {
    super(idSpecificity, classSpecificity, typeSpecificity);
  }

  @Override
  public final String toString() {
    return ":last-of-type";
  }
}
