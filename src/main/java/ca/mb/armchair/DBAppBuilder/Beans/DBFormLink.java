package ca.mb.armchair.DBAppBuilder.Beans;

import ca.mb.armchair.DBAppBuilder.Beans.Query.Link;
import ca.mb.armchair.DBAppBuilder.Beans.Query.Select;
import ca.mb.armchair.DBAppBuilder.Helpers.RowAdapter;
import ca.mb.armchair.DBAppBuilder.Helpers.RowEvent;
import ca.mb.armchair.DBAppBuilder.Widgets.DBForm;

/**
 * <p>
 * A DBFormLink object joins two rows between two
 * <code>DBForm</code> objects: a parent form and a
 * child form. The child form is locked while the parent's
 * row is empty or the parent is in insert mode.
 * </p>
 */
public class DBFormLink {

    //--------------------------------------------------------------------
    // queryLink (Link)
    //--------------------------------------------------------------------
    // DBFormLink constructs 'form-to-form' business relationships
    // by joining forms in a master-detail relationship.  That is,
    // the master form contains the 'parent' row and the detail form
    // contains a 'lookup' row corresponding to the parent.
    private Link queryLink;
    //--------------------------------------------------------------------
    // linkParentForm parentForm (<b>master</b>)
    //--------------------------------------------------------------------
    // The parent form contains parent data to link with the child.
    private DBForm linkParentForm;
    //--------------------------------------------------------------------
    // linkChildForm childForm (<b>detail</b>)
    //--------------------------------------------------------------------
    // The child form contains a row that "looks up" an entry
    // present in the parent.
    private DBForm linkChildForm;
    //--------------------------------------------------------------------
    // rowListener
    //--------------------------------------------------------------------
    // The child form listens to the parent form such that when the
    // parent's row is empty, the child form is locked. When the parent
    // row contains data, the child form is unlocked.
    private RowAdapter rowListener = new RowAdapter() {
        public final void refreshController(RowEvent e) {
            // Locks when the parent has no row, and unlocks a locked child once the parent has
            // one and is not inserting.
            if (getParentForm().getRow().isEmpty() && !getChildForm().getRow().isLocked())
                getChildForm().lock();
            else if (!getParentForm().getRow().isEmpty() &&
                    getChildForm().getRow().isLocked() &&
                    !getParentForm().getRow().isInsertMode()
                    )
                getChildForm().unlock();
        }

        public final void enterInsertMode(RowEvent e) {
            // No child row may be edited against a parent row that does not exist yet.
            getChildForm().lock(); // lock child form
        }

        public final void leaveInsertMode(RowEvent e) {
            // Undoes the lock taken by enterInsertMode; form locks are counted, so the lock taken
            // for an empty parent row stays.
            getChildForm().unlock(); // unlock the child form
        }
    };

    //--------------------------------------------------------------------
    // setLink
    //--------------------------------------------------------------------
    // Sets a Link object to connect two forms.
    //--------------------------------------------------------------------
    public void setLink(Link link) {
        queryLink = link;
    }

    //--------------------------------------------------------------------
    // getLink
    //--------------------------------------------------------------------
    // Returns the <code>Link</code> object that connects two forms.
    //--------------------------------------------------------------------
    public Link getLink() {
        return queryLink;
    }

    //--------------------------------------------------------------------
    // setParentForm
    //--------------------------------------------------------------------
    // Sets the controlling (parent) form. If no link is set yet, one
    // is built from the parent's select and key.
    //--------------------------------------------------------------------
    public void setParentForm(DBForm parent) {
        linkParentForm = parent;
        // The default link uses the parent key as both sides of the foreign key, so the child is
        // matched on columns with the parent's key names. An existing link is kept.
        if (getLink() == null)
            setLink(new Link(
                    parent.getSelect(),
                    new ForeignKey(
                            parent.getSelect().getKey(),
                            parent.getSelect().getKey()
                    )
            ));
    }

    //--------------------------------------------------------------------
    // getParentForm
    //--------------------------------------------------------------------
    // Returns the parent form.
    //--------------------------------------------------------------------
    public DBForm getParentForm() {
        return linkParentForm;
    }

    //--------------------------------------------------------------------
    // setChildForm
    //--------------------------------------------------------------------
    // Sets the controlled (child) form
    //--------------------------------------------------------------------
    private final void setChildForm(DBForm child) {
        linkChildForm = child;
    }

    //--------------------------------------------------------------------
    // getChildForm
    //--------------------------------------------------------------------
    // Returns the controlled (child) form.
    //--------------------------------------------------------------------
    private final DBForm getChildForm() {
        return linkChildForm;
    }

    //--------------------------------------------------------------------
    // addFormLink
    //--------------------------------------------------------------------
    // Sets the child form and registers the row listener on the
    // parent form's row. Does nothing without a parent form.
    //--------------------------------------------------------------------
    public void addFormLink(DBForm child) {

        // Without a parent there is no row to listen to, so the child is not even recorded.
        if (getParentForm() == null) return;

        setChildForm(child);
        // Adding the same link twice registers the listener twice, so each event would be handled
        // twice.
        getParentForm().getRow().addRowListener(rowListener);

    }

    //--------------------------------------------------------------------
    // removeFormLink
    //--------------------------------------------------------------------
    // Removes the row listener from the parent form - see addFormLink
    //--------------------------------------------------------------------
    public void removeFormLink(DBForm child) {

        if (getParentForm() == null) return;

        // The child passed here replaces the recorded child even though only the listener is
        // removed.
        setChildForm(child);
        getParentForm().getRow().removeRowListener(rowListener);

    }

    //--------------------------------------------------------------------
    // toString
    //--------------------------------------------------------------------
    // Returns a String describing the relationship between
    // two forms.
    //--------------------------------------------------------------------
    public String toString() {

        // A parent form takes precedence over a link in the description.
        if (linkParentForm != null)
            return new StringBuffer().append("Controlled by DBForm '" + linkParentForm.getName() + "'").toString();

        if (queryLink != null)
            return new StringBuffer().append("Controlled by Select '" + queryLink + "'").toString();

        return "<undefined>";

    }

    /**
     * Equates to JavaBean structure for constructing the bean through
     * <code>Introspector</code>.
     *
     * @see java.beans.Introspector
     */
    public DBFormLink() {
    }

    /**
     * Creates a link controlled by a parent DBForm.
     *
     * @param parent the controlling form
     */
    public DBFormLink(DBForm parent) {
        setParentForm(parent);
    }

    /**
     * Creates a DBFormLink using a <code>Link</code> object.
     *
     * @param link the link
     */
    public DBFormLink(Link link) {
        setLink(link);
    }

    /**
     * Creates a DBFormLink using a <code>Select</code>
     * object and a <code>ForeignKey</code> relation.
     *
     * @param parent the parent
     * @param fKey   the key relation
     */
    public DBFormLink(Select parent, ForeignKey fKey) {
        setLink(new Link(parent, fKey));
    }

    /**
     * Creates a DBFormLink controlled by the parent form, linked
     * through the parent's <code>Select</code> and the
     * <code>ForeignKey</code> relation.
     *
     * @param parent this is the controlling form
     * @param fKey   the key relation
     */
    public DBFormLink(DBForm parent, ForeignKey fKey) {
        setParentForm(parent);
        // setParentForm has already built a default link, and this replaces it with one using the
        // given key.
        setLink(new Link(parent.getSelect(), fKey));
    }

    /**
     * Creates a DBFormLink controlled by the parent form using
     * a <code>Link</code> object.
     *
     * @param parent this is the controlling form
     * @param link   the link
     */
    public DBFormLink(DBForm parent, Link link) {
        // The link is set first so setParentForm keeps it instead of building the default one.
        setLink(link);
        setParentForm(parent);
    }

}
