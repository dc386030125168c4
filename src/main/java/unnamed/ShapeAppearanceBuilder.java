/*
 * Holds twelve untyped shape parts: four corner treatments, four corner sizes and four edges.
 * build copies them into a new ShapeAppearanceModel. The int constructor picks a preset. Selector
 * 1 fills only some of the fields with other objects. Every other value fills all twelve with
 * DefaultCornerTreatment corners, zero-size FixedCornerSize values and HomeScreenIntents(0) edges.
 * The no-argument constructor leaves every field null.
 */
package unnamed;

public final class ShapeAppearanceBuilder {
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    public ShapeAppearanceBuilder(int i) {
        switch (i) {
            // The default label comes first, yet it matches every value except 1, such as 0, 2 or
            // -1.
            default:
                this.topLeftCorner = new DefaultCornerTreatment();
                this.topRightCorner = new DefaultCornerTreatment();
                this.bottomRightCorner = new DefaultCornerTreatment();
                this.bottomLeftCorner = new DefaultCornerTreatment();
                this.topLeftCornerSize = new FixedCornerSize(0.0f);
                this.topRightCornerSize = new FixedCornerSize(0.0f);
                this.bottomRightCornerSize = new FixedCornerSize(0.0f);
                this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
                this.topEdge = new HomeScreenIntents(0);
                this.rightEdge = new HomeScreenIntents(0);
                this.bottomEdge = new HomeScreenIntents(0);
                this.leftEdge = new HomeScreenIntents(0);
                return;
            // This preset leaves the four corner treatments and bottomEdge null.
            case 1:
                this.topLeftCornerSize = new ButtonStyle();
                this.topRightCornerSize = new ButtonStyle();
                this.bottomRightCornerSize = new ButtonStyle();
                this.bottomLeftCornerSize = new ButtonStyle();
                this.topEdge = new ButtonStyle();
                this.rightEdge = new ButtonProperties(5);
                this.leftEdge = new ContentDescriptionSource(7);
                return;
        }
    }

    /**
     * Each field is cast to the model's field type, so a value of another type throws
     * ClassCastException here, while a null field stays null. Each call creates a fresh model that
     * shares the builder's object references rather than copies of them.
     */
    public ShapeAppearanceModel build() {
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel(0);
        shapeAppearanceModel.topLeftCorner = (AppUtils4) this.topLeftCorner;
        shapeAppearanceModel.topRightCorner = (AppUtils4) this.topRightCorner;
        shapeAppearanceModel.bottomRightCorner = (AppUtils4) this.bottomRightCorner;
        shapeAppearanceModel.bottomLeftCorner = (AppUtils4) this.bottomLeftCorner;
        shapeAppearanceModel.topLeftCornerSize = (RectMeasurer) this.topLeftCornerSize;
        shapeAppearanceModel.topRightCornerSize = (RectMeasurer) this.topRightCornerSize;
        shapeAppearanceModel.bottomRightCornerSize = (RectMeasurer) this.bottomRightCornerSize;
        shapeAppearanceModel.bottomLeftCornerSize = (RectMeasurer) this.bottomLeftCornerSize;
        shapeAppearanceModel.topEdge = (HomeScreenIntents) this.topEdge;
        shapeAppearanceModel.rightEdge = (HomeScreenIntents) this.rightEdge;
        shapeAppearanceModel.bottomEdge = (HomeScreenIntents) this.bottomEdge;
        shapeAppearanceModel.leftEdge = (HomeScreenIntents) this.leftEdge;
        return shapeAppearanceModel;
    }

    /**
     * Leaves all twelve fields null.
     */
    public ShapeAppearanceBuilder() {
    }
}
