/*
 * Row model for the lists. detail and payload are fixed at construction; label and key can be
 * reassigned.
 */
package app.handlers;

final public class ListItem {
    public String label;
    final public String detail;
    public String key;
    final public String payload;

    public ListItem(String label, String detail, String key, String payload) {
        this.label = label;
        this.detail = detail;
        this.key = key;
        this.payload = payload;
    }
}
