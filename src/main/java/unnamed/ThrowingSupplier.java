package unnamed;

import java.io.IOException;

public interface ThrowingSupplier {
    IoSource get() throws IOException;
}
