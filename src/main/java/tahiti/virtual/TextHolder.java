/*
 * Contract for objects whose text can be set, read and cleared.
 */
package tahiti.virtual;

public interface TextHolder {
    public void setText(String value);
    public String getText();
    public void clear();
}
