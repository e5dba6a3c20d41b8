package com.ralvario.finosdk.pbs;

/**
 * The eight config values that the sequence digits 4 to 8 stand for when a hash is built.
 */
public class SequenceConfig {

    public final String config1, config2, config3, config4, config5, config6, config7, config8;

    public SequenceConfig(String config1, String config2, String config3, String config4,
                          String config5, String config6, String config7, String config8) {
        this.config1 = config1;
        this.config2 = config2;
        this.config3 = config3;
        this.config4 = config4;
        this.config5 = config5;
        this.config6 = config6;
        this.config7 = config7;
        this.config8 = config8;
    }
}
