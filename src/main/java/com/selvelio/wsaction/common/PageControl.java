package com.selvelio.wsaction.common;

/**
 * <p> Title: 分页控制类</p>
 */
public class PageControl {
	/**
	 * All values are kept as decimal strings and parsed again on every getter call. A non-numeric
	 * value raises NumberFormatException in the getter that parses it, not in the constructor.
	 */
	private String pagesize;
	private String recordcount;
	private String reqpageno;
	private String pagecount;
	private String respageno;
	private String movefirst = "";
	private String movelast = "";
	private String movenext = "";
	private String moveprev = "";
	
	/**
	 * Stores only the three inputs. Page count, current page and the move flags are worked out
	 * later, in their getters, from the current field values.
	 */
	public PageControl(String pagesize, String recordcount, String reqpageno) {
		this.setPagesize(pagesize);
		this.setRecordcount(recordcount);
		this.setReqpageno(reqpageno);
	}
	
	/**
	 * <p> Title: 获取每页记录数</p>
	 * <p> Description: </p>
	 * @return 每页记录数
	 */
	public String getPagesize() {
		return pagesize;
	}
	
	/**
	 * <p> Title: 设置每页记录数</p>
	 * <p> Description: </p>
	 * @param pagesize 每页记录数
	 */
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}
	
	/**
	 * <p> Title: 获取总记录数</p>
	 * <p> Description: </p>
	 * @return 总记录数
	 */
	public String getRecordcount() {
		return recordcount;
	}
	
	/**
	 * <p> Title: 设置总记录数</p>
	 * <p> Description: </p>
	 * @param recordcount 总记录数
	 */
	public void setRecordcount(String recordcount) {
		this.recordcount = recordcount;
	}
	
	/**
	 * <p> Title: 获取请求页数</p>
	 * <p> Description: </p>
	 * @return 请求页数
	 */
	public String getReqpageno() {
		return reqpageno;
	}
	
	/**
	 * <p> Title: 设置请求页数</p>
	 * <p> Description: </p>
	 * @param reqpageno 请求页数
	 */
	public void setReqpageno(String reqpageno) {
		this.reqpageno = reqpageno;
	}
	
	/**
	 * <p> Title: 获取总页数</p>
	 * <p> Description: </p>
	 * @return 总页数
	 */
	public String getPagecount() {
		// Ceiling division. 25 records at 10 per page gives 2 + 1 = 3 pages; 20 records gives
		// exactly 2; 0 records gives 0. A page size of "0" throws ArithmeticException.
		if (Integer.parseInt(recordcount) % Integer.parseInt(pagesize) == 0) {
			this.setPagecount(String.valueOf((Integer.parseInt(recordcount) / Integer.parseInt(pagesize))));
		} else {
			this.setPagecount(String.valueOf((Integer.parseInt(recordcount) / Integer.parseInt(pagesize)) + 1));
		}
		return pagecount;
	}
	
	/**
	 * <p> Title: 设置总页数</p>
	 * <p> Description: </p>
	 * @param pagecount 总页数
	 */
	private void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}
	
	/**
	 * <p> Title: 获取当前页</p>
	 * <p> Description: </p>
	 * @return 当前页
	 */
	public String getRespageno() {
		// Clamps the requested page to the range 1..pagecount, and the lower bound is tested
		// first. A request of 5 with 3 pages gives "3". With no pages every request gives "1".
		if (Integer.parseInt(this.getReqpageno()) <= 1) {
			this.setRespageno("1");
		} else if (Integer.parseInt(this.getReqpageno()) >= Integer.parseInt(this.getPagecount())) {
			this.setRespageno(String.valueOf(Math.max(1, Integer.parseInt(this.getPagecount()))));
		} else {
			this.setRespageno(this.getReqpageno());
		}
		return respageno;
	}
	
	/**
	 * <p> Title: 设置当前页</p>
	 * <p> Description: </p>
	 * @param respageno 当前页
	 */
	private void setRespageno(String respageno) {
		this.respageno = respageno;
	}
	
	/**
	 * <p> Title: 获取移动到第一页</p>
	 * <p> Description: </p>
	 * @return 移动到第一页
	 */
	public String getMovefirst() {
		// Returns "disabled" on the first page and "" otherwise. It is recomputed on every call
		// because the private setters are used only here.
		if (Integer.parseInt(this.getRespageno()) == 1) {
			this.setMovefirst("disabled");
		} else {
			this.setMovefirst("");
		}
		return movefirst;
	}
	
	/**
	 * <p> Title: 获取移动到最后一页</p>
	 * <p> Description: </p>
	 * @return 
	 * 移动到最后一页
	 */
	public String getMovelast() {
		// On the last page this is "disabled". With exactly one page, the first, previous, next
		// and last flags are all "disabled".
		if (Integer.parseInt(this.getRespageno()) == Integer.parseInt(this.getPagecount())) {
			this.setMovelast("disabled");
		} else {
			this.setMovelast("");
		}
		return movelast;
	}
	
	/**
	 * <p> Title: 获取上一页</p>
	 * <p> Description: </p>
	 * @return 上一页
	 */
	public String getMoveprev() {
		if (Integer.parseInt(this.getRespageno()) == 1) {
			this.setMoveprev("disabled");
		} else {
			this.setMoveprev("");
		}
		return moveprev;
	}
	
	/**
	 * <p> Title: 获取下一页</p>
	 * <p> Description: </p>
	 * @return 下一页
	 */
	public String getMovenext() {
		if (Integer.parseInt(this.getRespageno()) == Integer.parseInt(this.getPagecount())) {
			this.setMovenext("disabled");
		} else {
			this.setMovenext("");
		}
		return movenext;
	}
	
	/**
	 * <p> Title: 设置移动到最后一页</p>
	 * <p> Description: </p>
	 * @param movelast 移动到最后一页
	 */
	private void setMovelast(String movelast) {
		this.movelast = movelast;
	}
	
	/**
	 * <p> Title: 设置移动到第一页</p>
	 * <p> Description: </p>
	 * @param movefirst 移动到第一页
	 */
	private void setMovefirst(String movefirst) {
		this.movefirst = movefirst;
	}
	
	/**
	 * <p> Title: 设置移动到下一页</p>
	 * <p> Description: </p>
	 * @param movenext 移动到下一页
	 */
	private void setMovenext(String movenext) {
		this.movenext = movenext;
	}
	
	/**
	 * <p> Title: 设置移动到上一页</p>
	 * <p> Description: </p>
	 * @param moveprev 移动到上一页
	 */
	private void setMoveprev(String moveprev) {
		this.moveprev = moveprev;
	}
}
