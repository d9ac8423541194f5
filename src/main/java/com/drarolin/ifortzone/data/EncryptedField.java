/*
 * Holds a value and passes it through CommonUtils.encryptDes on request. The public key, vector,
 * ciphertext and flag fields are not read by either method here.
 */
package com.drarolin.ifortzone.data;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.drarolin.ifortzone.util.CommonUtils;

public final class EncryptedField {
  public String encryptionKey;
  public String initVector;
  public String ciphertext;
  public boolean encrypted;
  private String value;

  public final void setValue(String value) {
    this.value = value;
  }

  /**
   * Returns whatever encryptDes yields for the value given to setValue, and lets its checked
   * crypto exceptions propagate.
   */
  public final String decrypt() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    return CommonUtils.encryptDes(this.value);
  }
}
