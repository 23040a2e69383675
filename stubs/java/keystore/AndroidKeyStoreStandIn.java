// Stand-in for the device's "AndroidKeyStore" (a feature of the Android system, which no JVM host
// has): a java.security.Provider of that name whose KeyStore keeps its entries in memory for the
// life of the process. Whoever hosts the app (the launcher, a test) calls install() once before
// the app starts; keys are then created, imported and read through KeyStore.getInstance(
// "AndroidKeyStore") as on a device. Protection parameters are accepted and not enforced.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the AndroidKeyStore");
        // Only the KeyStore service is registered. The device's AndroidKeyStore provider also
        // supplies KeyGenerator and KeyPairGenerator, so asking this provider for those finds
        // nothing.
        put("KeyStore." + NAME, Spi.class.getName());
    }

    /** Registers the provider unless a provider of that name is already there. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    private static final class Stored {
        final Key key;
        final Certificate[] chain;
        final Certificate certificate;
        final Date created = new Date();

        Stored(Key key, Certificate[] chain, Certificate certificate) {
            this.key = key;
            this.chain = chain;
            this.certificate = certificate;
        }
    }

    /** One store for the whole process, as the device has one key store per app. */
    private static final Map<String, Stored> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    public static final class Spi extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            Stored s = ENTRIES.get(alias);
            // The stored Key object comes back exactly as it was given, with its encoded bytes. On
            // a device an imported or generated key comes back as a keystore-backed key whose
            // getEncoded() gives null.
            return s == null ? null : s.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Stored s = ENTRIES.get(alias);
            return s == null || s.chain == null ? null : s.chain.clone();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Stored s = ENTRIES.get(alias);
            if (s == null) return null;
            if (s.certificate != null) return s.certificate;
            return s.chain == null || s.chain.length == 0 ? null : s.chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Stored s = ENTRIES.get(alias);
            return s == null ? null : new Date(s.created.getTime());
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            ENTRIES.put(alias, new Stored(key, chain == null ? null : chain.clone(), null));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            ENTRIES.put(alias, new Stored(null, null, cert));
        }

        @Override
        public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protParam)
                throws KeyStoreException {
            if (entry instanceof KeyStore.SecretKeyEntry) {
                engineSetKeyEntry(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), null, null);
            } else if (entry instanceof KeyStore.PrivateKeyEntry) {
                KeyStore.PrivateKeyEntry e = (KeyStore.PrivateKeyEntry) entry;
                engineSetKeyEntry(alias, e.getPrivateKey(), null, e.getCertificateChain());
            } else if (entry instanceof KeyStore.TrustedCertificateEntry) {
                engineSetCertificateEntry(alias, ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate());
            } else {
                throw new KeyStoreException("Unsupported entry: " + entry);
            }
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new java.util.ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            Stored s = ENTRIES.get(alias);
            return s != null && s.key != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            Stored s = ENTRIES.get(alias);
            return s != null && s.key == null && s.certificate != null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, Stored> e : ENTRIES.entrySet()) {
                    if (cert.equals(engineGetCertificate(e.getKey()))) return e.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The AndroidKeyStore cannot be exported");
        }

        /**
         * Both arguments are ignored. On a device, load(stream, password) throws
         * IllegalArgumentException unless both are null.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Nothing to read: the entries live in the process.
        }
    }
}
