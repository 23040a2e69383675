package callback;

/**
 * Data-binding callback glue: a binding that handles the clicks of its views by their source id.
 */
public interface ClickHandler {

    void onClick(int sourceId);
}
