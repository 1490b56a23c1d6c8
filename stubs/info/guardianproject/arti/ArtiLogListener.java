// Stand-in for Arti's (Tor's) log callback from info.guardianproject.arti, which is not served;
// only the member the app uses.
package info.guardianproject.arti;

public interface ArtiLogListener {
    void log(String line);
}
