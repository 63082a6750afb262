/*
 * Models a foreign key as two ordered column lists, left and right, that are paired by position:
 * the column at index i on the left matches the column at index i on the right. The add methods
 * append to both sides together so those indexes stay aligned, while the setters replace or refill
 * one side alone. The copy and initialize methods push component values across the pairs in either
 * direction, and isLeftEqualToRight compares them pair by pair.
 */
package ca.mb.armchair.DBAppBuilder.Beans;

/**
 * Encapsulates a foreign key constraint
 */
public class ForeignKey {
    private Columns leftSide = new Columns(), rightSide = new Columns();

    public ForeignKey() {}

    public ForeignKey(Column left, Column right) {
        add(left, right);
    }

    public ForeignKey(Columns left, Columns right) {
        add(left, right);
    }

    /**
     * Appending one column to each side keeps the pair at the same index; adding to only one side
     * through addLeft or addRight shifts every later pairing.
     */
    public void add(Column left, Column right) {
        addLeft(left);
        addRight(right);
    }

    public void add(Columns left, Columns right) {
        addLeft(left);
        addRight(right);
    }

    public void addLeft(Column left) {
        leftSide.add(left);
    }

    public void addRight(Column right) {
        rightSide.add(right);
    }

    /**
     * Appends in the list's own order, so index 0 of the given list becomes the next free left
     * index.
     */
    public void addLeft(Columns left) {
        for (int i = 0; i < left.getColumnCount(); i++)
            addLeft(left.getColumn(i));
    }

    public void addRight(Columns right) {
        for (int i = 0; i < right.getColumnCount(); i++)
            addRight(right.getColumn(i));
    }

    public int getLeftSize() {
        return leftSide.getColumnCount();
    }

    public int getRightSize() {
        return rightSide.getColumnCount();
    }

    public Column getLeft(int i) {
        return leftSide.getColumn(i);
    }

    public Column getRight(int i) {
        return rightSide.getColumn(i);
    }

    /**
     * Replaces the whole left-hand list, so the two sides can end up with different sizes.
     */
    public void setLeft(Columns c) {
        leftSide = c;
    }

    public Columns getLeft() {
        return leftSide;
    }

    public void setRight(Columns c) {
        rightSide = c;
    }

    public Columns getRight() {
        return rightSide;
    }

    public Column[] getLeftColumns() {
        return leftSide.getColumns();
    }

    public void setLeftColumns(Column[] c) {
        leftSide.setColumns(c);
    }

    public Column[] getRightColumns() {
        return rightSide.getColumns();
    }

    public void setRightColumns(Column[] c) {
        rightSide.setColumns(c);
    }

    // Initialize the right-hand side component values based on the left-hand side values
    public void copyLeftToRight() {
        // Every right column is cleared first, so only the paired prefix gets values: with 2 left
        // and 3 right columns, right 0 and 1 take the left values and right 2 stays cleared.
        getRight().clearComponentValues();
        int size = Math.min(getLeftSize(), getRightSize());
        for (int i = 0; i < size; i++)
            getRight(i).setComponentValue(getLeft(i).getComponentValue());
    }

    // And vice-versa
    public void copyRightToLeft() {
        getLeft().clearComponentValues();
        int size = Math.min(getLeftSize(), getRightSize());
        for (int i = 0; i < size; i++)
            getLeft(i).setComponentValue(getRight(i).getComponentValue());
    }

    // Initialize the right-hand side component values based on the left-hand side values
    public void initializeLeftToRight() {
        // Same pairing and clearing as copyLeftToRight, but each value goes through
        // initializeComponentValue instead of setComponentValue.
        getRight().clearComponentValues();
        int size = Math.min(getLeftSize(), getRightSize());
        for (int i = 0; i < size; i++)
            getRight(i).initializeComponentValue(getLeft(i).getComponentValue());
    }

    // And vice-versa
    public void initializeRightToLeft() {
        getLeft().clearComponentValues();
        int size = Math.min(getLeftSize(), getRightSize());
        for (int i = 0; i < size; i++)
            getLeft(i).initializeComponentValue(getRight(i).getComponentValue());
    }

    // True if the values that make up the left and right-hand sides of this foreign key are equal.
    public boolean isLeftEqualToRight() {
        // Only the shared prefix is compared, so two empty sides, or sides of different lengths
        // that agree on every pair, count as equal.
        int size = Math.min(getLeftSize(), getRightSize());
        for (int i = 0; i < size; i++) {
            if (!getLeft(i).getComponentValue().equals(getRight(i).getComponentValue()))
                return false;
        }
        return true;
    }
}
