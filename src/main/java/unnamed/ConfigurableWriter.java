/*
 * Base for writers consuming an IncomingStream, with an empty-by-default configure hook and a
 * shared NO_OP instance.
 */
package unnamed;

import java.io.IOException;

public abstract class ConfigurableWriter
{
    public static final NullValueWriter NO_OP;
    
    public abstract void write(final IncomingStream p0) throws IOException;
    
    public void configure(final Http2Connection http2Connection, final FlaggedIntArray settings) {
    }
    
    static {
        NO_OP = new NullValueWriter();
    }
}
