// Stand-in for Jenkins core: a secret, saved and shown encrypted with AES under JENKINS_HOME/secret.key.
package hudson.util;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Secret implements Serializable {

    // Saves a secret encrypted, and reads back an encrypted or a plain value, in XML and forms.
    public static final class Converter extends AbstractSingleValueConverter implements org.apache.commons.beanutils.Converter {
        public boolean canConvert(Class type) {
            return type == Secret.class;
        }

        public Object fromString(String str) {
            return Secret.fromString(str);
        }

        public String toString(Object obj) {
            return ((Secret) obj).getEncryptedValue();
        }

        public <T> T convert(Class<T> type, Object value) {
            return type.cast(Secret.fromString(value.toString()));
        }
    }

    private final String value;

    private Secret(String value) {
        this.value = value;
    }

    public String getPlainText() {
        return value;
    }

    public String getEncryptedValue() {
        try {
            // 12 IV bytes give whole base64 groups, so both read back as one.
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, null);
            Base64.Encoder base64 = Base64.getEncoder();
            // Braces around base64 of the GCM IV and then of the ciphertext, unlike the CBC
            // payload with version and lengths that Jenkins writes.
            return "{" + base64.encodeToString(cipher.getIV()) + base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8))) + "}";
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Secret fromString(String data) {
        data = data == null ? "" : data;
        if (data.startsWith("{") && data.endsWith("}")) {
            try {
                byte[] both = Base64.getDecoder().decode(data.substring(1, data.length() - 1));
                Cipher cipher = cipher(Cipher.DECRYPT_MODE, new GCMParameterSpec(128, both, 0, 12));
                return new Secret(new String(cipher.doFinal(both, 12, both.length - 12), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException | GeneralSecurityException e) {
                // Not encrypted under this key: plain text, like anything else; null is "".
            }
        }
        return new Secret(data);
    }

    public static String toString(Secret secret) {
        return secret == null ? "" : secret.value;
    }

    private static Cipher cipher(int mode, GCMParameterSpec iv) throws GeneralSecurityException {
        // The key is kept raw in this one file; Jenkins keeps its keys under JENKINS_HOME/secrets,
        // encrypted with a master key.
        File key = new File(System.getProperty("JENKINS_HOME", "work"), "secret.key");
        try {
            if (!key.exists()) {
                key.getParentFile().mkdirs();
                Files.write(key.toPath(), KeyGenerator.getInstance("AES").generateKey().getEncoded());
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(Files.readAllBytes(key.toPath()), "AES"), iv);
            return cipher;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
