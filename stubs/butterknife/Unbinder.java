// Stand-in for butterknife.Unbinder (ButterKnife runtime): what bind() returns; unbind() clears
// the bindings.
package butterknife;

public interface Unbinder {
    void unbind();

    /** Returned when the target has no binding class. */
    Unbinder EMPTY = () -> {
    };
}
