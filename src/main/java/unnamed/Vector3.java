/*
 * A mutable vector of three doubles. Static dot, cross and subtract helpers write their result
 * into a caller-supplied vector, while length, normalize, scale, set, copyFrom and setZero work in
 * place.
 */
package unnamed;

public final class Vector3 {
    public double x;
    public double y;
    public double z;

    public static double dot(Vector3 a, Vector3 b) {
        double x = a.x * b.x;
        double y = (a.y * b.y) + x;
        return (a.z * b.z) + y;
    }

    /**
     * All three components are computed before set is called, so res may be the same object as a
     * or b.
     */
    public static void cross(Vector3 a, Vector3 b, Vector3 res) {
        double rx = a.y * b.z - a.z * b.y;
        double ry = a.z * b.x - a.x * b.z;
        double rz = a.x * b.y - a.y * b.x;
        res.set(rx, ry, rz);
    }

    public static void subtract(Vector3 a, Vector3 b, Vector3 res) {
        // Each difference is evaluated as an argument before set assigns anything, so res may also
        // alias a or b here.
        res.set(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public final double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public final void normalize() {
        double leng = length();
        // A zero-length vector is left unchanged instead of being scaled by an infinite factor;
        // (3, 4, 0) has length 5 and becomes (0.6, 0.8, 0).
        if (leng != 0) {
            scale(1 / leng);
        }
    }

    public final void copyFrom(Vector3 other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    public final void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void scale(double scale) {
        this.x *= scale;
        this.y *= scale;
        this.z *= scale;
    }

    public final void setZero() {
        this.x = this.y = this.z = 0;
    }

    @Override
    public final String toString() {
        return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", " + Double.toString(z) + " }";
    }
}
