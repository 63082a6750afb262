/*
 * Component whose value is read and written as a String and which accepts WidgetChangeListeners.
 */
package ca.mb.armchair.DBAppBuilder.Interfaces;

public interface Widget {
    void addWidgetChangeListener(WidgetChangeListener wcl);
    void removeWidgetChangeListener(WidgetChangeListener wcl);
    void setComponentValue(String value);
    String getComponentValue();
}
