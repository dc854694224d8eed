package unnamed;

/**
 * Channel result that holds no value.
 */
public class FailedResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
