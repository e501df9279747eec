package se.elnolia.cello.ss7.nsaal.fropxy;

/**
 * Signal numbers for NSAAL CEP management, each one the base plus a fixed offset. The proxy sends
 * the requests and SAAL sends the responses. Each response number is its request number plus one:
 * create 2/3, delete 6/7, get attributes 8/9, PM counters 13/14, set attributes 20/21. The
 * subscribe request (10) and the fault and fault-ceased indications (11, 12) have no paired reply.
 * The struct layouts in the comments give the field order on the wire, and code that packs or
 * unpacks a signal must keep that order. For example, GetAttrNsaalCepFroRsp reads result,
 * maxSduSize and operState in the order its struct lists them. Delete and get attributes both
 * carry only VCI and PATH, so the proxy builds them as a generic two-U32 request with a different
 * signal number.
 */
public class NsaalSigNo {

        /**
         * Every number here must equal the one the peer process uses. Neither the base nor an
         * offset can change on this side alone, or the typed receive never matches a reply and
         * each call waits out its timeout. With base 282880 the numbers are: create request
         * 282882, create response 282883, delete 282886/282887, get attributes 282888/282889,
         * notification subscribe 282890, fault 282891, fault ceased 282892, PM counters
         * 282893/282894, and set attributes 282900/282901. Offsets 0, 1, 4, 5 and 15 to 19 are not
         * assigned in this class.
         */
        private static final int ACT_NSAAL_CEP_MGMT_SIG_BASE = 282880;

        /**
         *  MASP view of the signal
         *  sender = FroProxy
         *  struct act_nsaal_cep_mgmt_create_fro_req {
	*  MAX_SDU_SIZE (maxSduSize);
	*  CONG_PRIO (congestionPriority);
	*  YELLOW_THR (yellowThreshold);
	*  DP (discardPriority);
	*  VCI (vci);
	*  PATH (path);
	*  MAX_SB (maxSb);
	*  AVG_SB (avgSb);
	*  MAX_AC (maxAc);
	*  TIMER_CC (timerCc);
	*  MAX_CC (maxCc);
	*  MAX_PP (maxPp);
	*  MAX_UD (maxUD);
	*  LLC_ENC (llcEncoding);
	*  MAX_OUTR_REQ (maxOutReq);
	*  MODE (mode);
	*  OP (operation);
	*  TIMER_CR (timerCr);
	*  MAX_STAT (maxStat);
	*  TIMER_KR (timerKr);
	*  TIMER_IDLE (timerIdle);
	*  CG_CREDIT_INCR (congestionIncrement);
	*  CONGEST_THR (congestThreshold);
	*  CONGEST_MAX_DELAY (congestMaxDelay);
	*  TIMER_POLL (timerPoll);
	*  MAX_RETRANSM (maxRetransm);
	*  MAX_SSDAT_SEQ_OUT (maxSeqOut);
	*  MAX_SSDAT_SEQ_IN (maxSseq);
	*  TIMER_NO_RESP (timerNoResp);
         *   };
         */
        public static final int ACT_NSAAL_CEP_MGMT_CREATE_FRO_REQ	= 
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 2;
        /**
         *  MASP view of the signal
         *  sender = SAAL
         *  struct act_nsaal_cep_mgmt_create_fro_rsp {
         *      result;
         *   };
         */
        public static final int ACT_NSAAL_CEP_MGMT_CREATE_FRO_RSP	= 
                 ACT_NSAAL_CEP_MGMT_SIG_BASE + 3; 
        
        /**
         *  MASP view of the signal
         *  sender = FroProxy
         *  struct act_nsaal_cep_mgmt_delete_fro_req {
         *         VCI (vci);
         *         PATH (path);
         *   };
         */
        public static final int ACT_NSAAL_CEP_MGMT_DELETE_FRO_REQ	= 
               ACT_NSAAL_CEP_MGMT_SIG_BASE + 6;
        
        /**
         *  MASP view of the signal
         *  sender = SAAL
         *  struct act_nsaal_cep_mgmt_delete_fro_rsp {
         *         result;
         *   };
         */
        public static final int ACT_NSAAL_CEP_MGMT_DELETE_FRO_RSP	=
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 7;

        /**
         *  MASP view of the signal
         *  sender = FroProxy
         *  struct act_nsaal_cep_mgmt_get_attr_req {
         *    VCI (vci);
         *    PATH (path);
         * };         
         */
        
        public static final int ACT_NSAAL_CEP_MGMT_GET_ATTR_REQ		=
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 8;
        
        /**
         *  MASP view of the signal
         *  sender = SAAL
         *  struct act_nsaal_cep_mgmt_get_attr_rsp {
         *      result;
         *      MAX_SDU_SIZE (maxSduSize);
         *      OPER_STATE(operState);
         *   };
         */
        public static final int ACT_NSAAL_CEP_MGMT_GET_ATTR_RSP	=
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 9;

        /**
         *  MASP view of the signal
         *  sender = FroProxy
         *  struct act_nsaal_cep_mgmt_notif_subscribe_req {
         *   };         
         */
        public static final int ACT_NSAAL_CEP_MGMT_NOTIF_SUBSCRIBE_REQ =
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 10;

        /**
         *  MASP view of the signal
         *  sender = SAAL
         *  struct act_nsaal_cep_mgmt_fro_fault_ind {
         *    uint16		issuer;
         *    uint16		reason;
         *   };         
         */
        public static final int ACT_NSAAL_CEP_MGMT_FRO_FAULT_IND =
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 11;

        /**
         *  MASP view of the signal
         *  sender = SAAL
         *  struct act_nsaal_cep_mgmt_fro_fault_ceased_ind {
         *    uint16		issuer;
         *    uint16		reason;
         *   };         
         */
        
        public static final int ACT_NSAAL_CEP_MGMT_FRO_FAULT_CEASED_IND =	
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 12;
        
        
        /**
         *  MASP view of the signal
         *  sender = FroProxy
         *  struct act_nsaal_cep_mgmt_get_pm_counters_fro_req {
         *       uint32 clean;
         *   };
         */
        public static final int ACT_NSAAL_CEP_MGMT_GET_PM_COUNTERS_FRO_REQ =	
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 13;
        
        /**
         *  MASP view of the signal
         *  sender = SAAL
         *  struct act_nsaal_cep_mgmt_get_pm_counters_fro_rsp {
         *      uint32  result;
         *      struct act_nsaal_dimensioning
         *           {
         *           pm_maxPp (maxPp);
         *           pm_maxStat (maxStat);
         *           pm_maxSbR(maxSbR);
         *           pm_avgSbS(avgSbS);
         *           pm_avgSbR(avgSbR);
         *           pm_maxSbS (maxSbS);
         *           pm_stored_data (storedData);
         *           }dimension @ 1; ;
         *    struct act_nsaal_traffic_data_link
         *           {
         *           pm_bgnS (bgnS);
         *           pm_endS (endS);
         *           pm_uidR (uidR);
         *           pm_uiddR (uiddR);
         *           pm_noneSnt (noneSnt);
         *           pm_ptiSnt (ptiSnt);
         *           pm_rsySnt (rsySnt);
         *           pm_pslySnt (pslySnt);
         *           pm_pllySnt (pllySnt);
         *           pm_erSnt (erSnt);
         *           pm_pdSnt (pdSnt);
         *           pm_sdSnt (sdSnt);
         *           pm_rptSnt (rptSnt);
         *           pm_scSnt (scSnt);
         *           pm_uidSnt (uidSnt);
         *           pm_resSnt (resSnt);
         *           pm_uiddSnt (uiddSnt);
         *           pm_pldSnt (pldSnt);
         *           pm_sduSnt (sduSnt);
         *           pm_siXlen (siXlen);
         *           pm_siRlen (siRlen);
         *           pm_siPlen (siPlen);
         *           pm_noneRcv (noneRcv);
         *           pm_ptiRcv (ptiRcv);
         *           pm_rsyRcv (rsyRcv);
         *           pm_pslyRcv (pslyRcv);
         *           pm_pllyRcv (pllyRcv);
         *           pm_erRcv (erRcv);
         *           pm_pdRcv (pdRcv);
         *           pm_sdRcv (sdRcv);
         *           pm_rptRcv (rptRcv);
         *           pm_scRcv (scRcv);
         *           pm_uidRcvd (uidRcvd);
         *           pm_resRcv (resRcv);
         *           pm_uiddRcv (uiddRcv);
         *           pm_pldRcv (pldRcv);
         *           pm_sduRcv (sduRcv);
         *           pm_siRxlen (siRxlen);
         *           pm_siRelen (siRelen);
         *           pm_siRplen (siRplen);
         *           pm_fecLinkSrc (fecLinkSrc);
         *           pm_fecLinkRem (fecLinkRem);
         *           pm_fecLinkMultSent (fecLinkMultSent);
         *           pm_fecLinkMultRcvd (fecLinkMultRcvd);
         *           pm_expDepLinkUMac (expDepLinkUMac);
         *           pm_uninit (uninit);
         *           pm_un_ass (un_ass);
         *           pm_nssa (nssa);
         *           pm_nssa_data (nssa_data);
         *           pm_aa (aa);
         *           pm_aa_data (aa_data);
         *           pm_uninit_fec (uninit_fec);
         *           pm_un_ass_fec (un_ass_fec);
         *           pm_nssa_fec (nssa_fec);
         *           pm_nssa_data_fec (nssa_data_fec);
         *           pm_aa_fec (aa_fec);
         *           pm_aa_data_fec (aa_data_fec);
         *           pm_noConAttPol (noConAttPol);
         *           pm_noConAttAck (noConAttAck);
         *           pm_tmRenPol (tmRenPol);
         *           pm_conRelPol (conRelPol);
         *           pm_conRelAck (conRelAck);
         *           pm_popPol (popPol);
         *           pm_noRescPol (noRescPol);
         *           pm_muMFCRcvd (muMFCRcvd);
         *           pm_nssaSscopFecCr (nssaSscopFecCr);
         *           pm_nssaSscopFecPollCc (nssaSscopFecPollCc);
         *           pm_nssaSscopFecCc (nssaSscopFecCc);
         *           pm_conAttAckUndef (conAttAckUndef);
         *           pm_tmRenAckUndef (tmRenAckUndef);
         *           pm_conRelReqUndef (conRelReqUndef);
         *           pm_popReqUndef (popReqUndef);
         *           pm_muMFCUndef (muMFCUndef);
         *           pm_noResUndef (noResUndef);
         *           pm_badCCPduFec (badCCPduFec);
         *           pm_boGenFecSsrel (boGenFecSsrel);
         *           pm_genMuMFCExists (genMuMFCExists);
         *           pm_genMuMFCRemoved (genMuMFCRemoved);
         *           }traffic_data_link @ 1;
         *    };         
         */
        public static final int ACT_NSAAL_CEP_MGMT_GET_PM_COUNTERS_FRO_RSP =	
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 14;
        
        /**
         *  MASP view of the signal
         *  sender = FroProxy
         *  struct act_nsaal_cep_mgmt_set_attr_req {
         *         YELLOW_THR (yellowThrhold);
         *         DP (dp);
         *         CONGEST_MAX_DELAY (congestMaxDelay);
         *         CONGEST_THR (congestThreshold);
         *         TMR_POLL (timerPoll);
         *         MAX_RETRANSM (maxRetransm);
         *         MAX_SSDAT_SEQ_OUT (maxSsdatSeqOut);
         *         MAX_SSDAT_SEQ_IN (maxSsdatSeqIn);
         *         MAX_STAT (maxStat);
         *         OP (op);
         *         TIMER_CC (timerCc);
         *         MAX_CC (maxCc);
         *         TIMER_CR (timerCr);
         *         MAX_PP (maxPp);
         *         MAX_UD (maxUd);
         *         MAX_OUTR_REQ (maxOutrReq);
         *         TIMER_KR (timerKr);
         *         TIMER_NO_RESP (timerNoResp);
         *         TIMER_IDLE (timerIdle);
         *         LLC_ENC (llcEnc);
         *         MODE (mode);
         *         VPI (vpi);
         *         VCI (vci);
         *         CG_CREDIT_INCR (cgCreditIncr);
         *         USSL (ussl);
         *         MAX_SDU_INC (maxSduInc);
         *         AAL5_MODE (aal5Mode);
         *         AAL5_MODE_SETTING (aal5ModeSetting);
         *  };         
         */
        public static final int ACT_NSAAL_CEP_MGMT_SET_ATTR_REQ	=
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 20;
        
        /**
         *  MASP view of the signal
         *  sender = SAAL
         *  struct act_nsaal_mgmt_set_attr_rsp {
         *  	 uint32 result;         
         *  };         
         */
        public static final int ACT_NSAAL_CEP_MGMT_SET_ATTR_RSP =	
                ACT_NSAAL_CEP_MGMT_SIG_BASE + 21;
        
}
