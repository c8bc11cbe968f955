package com.didi.sdk.keyreport.reportparameter.input;

/**
 * 上报入口的参数，由调用方提供
 */
public interface EntryParams {
    String hundredtwentyfiveonbdp();

    String hundredtwentyfiveyeokfaj();

    String hundredtwentyfiveedkefdpb();

    String hundredtwentyfiveaeuumahzy();

    String hundredtwentyfiveslmcafjf();

    String getEntrance();

    String hundredtwentyfivevxisoekq();

    String hundredtwentyfivezqjnlp();

    String hundredtwentyfivewrsdrrywh();

    String hundredtwentyfivezwrtbqr();

    String hundredtwentyfivezldwtgp();

    String hundredtwentyfivefwmfwlvky();

    String hundredtwentyfiveojqfaitsc();
}
