/*
 * Callback contracts through which weekly-salary screens receive results, grouped by feature: bank
 * cards, daka records, daka submission and wage records. WageRecordsActivity implements
 * WageRecords.
 */
package com.lx.bluecollar.page.weeklysalay;

import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.weeklysalary.DakaRecordInfo;
import com.lx.bluecollar.bean.weeklysalary.DakaRespInfo;
import com.lx.bluecollar.bean.weeklysalary.WageRecordInfo;

import java.util.ArrayList;
import java.util.Map;

public interface IWeeklySalaryInterface {

   interface BankCards {

      void onBankCardGetSuccess(BankCardInfo info);

      void onBankCardSwitched(boolean success);

      void onBankCardSubmitFailure(String msg);

      void onBankCardsGetSuccess(ArrayList<BankCardInfo> cards);

      void onBankCardsGetFailure(String msg);

      void onBankCardUnbindFailure(String msg);
   }

   interface DakaRecords {

      void onDakaRecordsGetFailure(String msg);

      /**
       * Records arrive grouped in a map from a string key to that key's list of records.
       */
      void onDakaRecordsGetSuccess(Map<String, ArrayList<DakaRecordInfo>> records);
   }

   interface DakaSubmit {

      void onDakaSubmitSuccess(DakaRespInfo resp);

      void onDakaSubmitFailure(String msg, String code, boolean flag);
   }

   interface WageRecords {

      void onRecordsGetFailure(String msg);

      void onRecordsGetSuccess(ArrayList<WageRecordInfo> records);
   }
}
