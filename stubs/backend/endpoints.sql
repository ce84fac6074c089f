-- Endpoints of the backend stand-in: each "-- name:" block is the last path segment of a URL, and its statements
-- run in order with the request's parameters bound by name. The first query's result is the reply.

-- name: login.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email AND password = :password)
       THEN 'success' ELSE 'failure' END AS plain;

-- name: signup.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email) THEN 'Email already registered'
       WHEN COALESCE(:email, '') = '' OR COALESCE(:password, '') = '' THEN 'Please fill email and password'
       ELSE 'yes' END AS res;
INSERT INTO packs (email, packagetype, package, startdate, enddate)
SELECT :email, 'Trial', 'Trial Pack', CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE)
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
SELECT :name, :phone, :email, :password, :location, :address, :pin, :usertype
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';

-- name: getuserimage.php
SELECT u.image AS eimage, CAST(p.remaining AS VARCHAR) AS eremaing
FROM users u JOIN userpack p ON p.email = u.email WHERE u.email = :email;

-- name: getnotificationcount.php
SELECT CAST(COUNT(*) AS VARCHAR) AS ecount FROM notifications WHERE email = :email;

-- name: checkproducedetails.php
SELECT CASE WHEN remaining > 0 THEN 'yes'
       ELSE 'your ' || packagetype || ' pack is expired. Kindly upgrade to Premium pack' END AS res
FROM userpack WHERE email = :email;

-- name: weather
SELECT CAST(JSON_OBJECT(KEY 'name' VALUE city, KEY 'dt' VALUE dt,
       KEY 'sys' VALUE JSON_OBJECT(KEY 'country' VALUE country, KEY 'sunrise' VALUE sunrise, KEY 'sunset' VALUE sunset),
       KEY 'weather' VALUE JSON_ARRAY(JSON_OBJECT(KEY 'id' VALUE weatherid, KEY 'description' VALUE description)),
       KEY 'main' VALUE JSON_OBJECT(KEY 'temp' VALUE temp, KEY 'humidity' VALUE humidity, KEY 'pressure' VALUE pressure))
       AS VARCHAR) AS plain FROM weather;

-- Farms, the crop catalogue and crops: shared by several screens.

-- name: addlocation.php
DELETE FROM farms WHERE email = :email AND name = :elocationname;
UPDATE farms SET isprimary = FALSE WHERE email = :email;
INSERT INTO farms (email, name, elatlng, isprimary) VALUES (:email, :elocationname, :elatlng, TRUE);

-- name: addfield.php
INSERT INTO farms (email, name, elatlng, farm) VALUES (:email, :labelname, :elocation, :farm);

-- name: getuserfieldlocation.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng, COALESCE(MAX(name), '') AS elocationname
FROM farms WHERE email = :email AND isprimary;

-- name: getfarmlocation.php
SELECT name AS location FROM farms WHERE email = :email ORDER BY id;

-- name: getaddemployeelocation.php
SELECT name AS slocation FROM farms WHERE email = :email ORDER BY id;

-- name: getfarmlat.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng FROM farms WHERE email = :email AND name = :farmname;

-- name: getaddproduceallcategory.php
SELECT name AS ecategory, image AS ecropimage FROM categories ORDER BY name;

-- name: getaddproducesubcategory.php
SELECT name AS ecategory, image AS ecropimage FROM catalogue WHERE category = :subcategory ORDER BY name;

-- name: getlabourincharge.php
SELECT '' AS labourincharge, CAST(harvestdays AS VARCHAR) AS harvestdate FROM catalogue WHERE name = :cropname
UNION ALL
SELECT laborname, '' FROM employees WHERE email = :email;

-- name: submitproducedetails.php
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated,
                   areaunit, irrigationtype, labour, cattleno, valvesid, image)
VALUES (:email, :categoryname, :producename, :location, PARSEDATETIME(NULLIF(:recordstartdate, ''), 'y-M-d'),
        PARSEDATETIME(NULLIF(:seedingdate, ''), 'y-M-d'), PARSEDATETIME(NULLIF(:expectedharvest, ''), 'y-M-d'),
        :areacultivated, :areaunit, :irrigationtype, :labour, :cattleno, :evalvesid,
        COALESCE((SELECT image FROM catalogue WHERE name = :producename), 'https://backend.example/files/crop.png'));

-- name: submitcropcoordinates.php
INSERT INTO cropcoordinates (email, cropid, labelname, farm, elatlng)
VALUES (:email, (SELECT MAX(id) FROM crops WHERE email = :email AND producename = :labelname), :labelname, :farm, :elocation);

-- name: getaddexpensecategory.php
SELECT producename AS cropname, image AS cropimg, CAST(id AS VARCHAR) AS cropid, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS seeddate
FROM crops WHERE email = :email AND location = :location ORDER BY id;

-- The records that several screens read: sales, expenses, employees, infrastructure and inventory.

-- name: submitsaledetails.php
INSERT INTO sales (email, saledate, location, description, quantity, seeddate, cropid, actualamount, receivedamount)
VALUES (:email, PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), :location, :description, COALESCE(NULLIF(:quantity, ''), '0'),
        PARSEDATETIME(NULLIF(:seed_date, ''), 'y-M-d'), NULLIF(:scropid, ''), COALESCE(NULLIF(:sactualamount, ''), '0'),
        COALESCE(NULLIF(:sreceivedamount, ''), '0'));

-- name: submitexpensedetails.php
INSERT INTO expenses (email, expensetype, location, cropid, rate, duration, areacovered, noemp, expensedate, tractortype,
                      actualamount, description, empname, quantity, infraid)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), COALESCE(NULLIF(:srate, ''), '0'), :sduration, :sareacovered,
        :snoemp, PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), :stractortype, COALESCE(NULLIF(:sactualamount, ''), '0'),
        :description, :sempname, :squantity, NULLIF(:sinfraid, ''));

-- name: submitexpense2.php
INSERT INTO expenses (email, expensetype, location, cropid, activity, rate, noemp, expensedate, actualamount, description)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), :sactivity, COALESCE(NULLIF(:srate, ''), '0'), :snoemp,
        PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), COALESCE(NULLIF(:sactualamount, ''), '0'), :description);

-- name: employeeregister.php
INSERT INTO employees (email, laborname, location, age, gender, designation, phone, address, proof, prooftype, doj, shifttype,
                       salarytype, salary, bankaccount, insurance, skillset, image)
VALUES (:email, :laborname, :location, :age, :gender, :designation, :phone, :address, :proof, :type,
        COALESCE(PARSEDATETIME(NULLIF(:doj, ''), 'y-M-d'), CURRENT_DATE), :shifttype, :salery,
        COALESCE(NULLIF(:saleryasmonth, ''), '0'), :bankaccount, :insurance, :skillset,
        COALESCE(NULLIF(:img, ''), 'https://backend.example/files/user.png'));

-- name: submitinfrastructure.php
INSERT INTO infrastructure (email, type, name, infradate, location, description, amount)
VALUES (:email, :type, :name, COALESCE(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), CURRENT_DATE), :location, :description,
        COALESCE(NULLIF(:amount, ''), '0'));

-- name: submitinventory.php
INSERT INTO inventory (email, name, location, description, dateofpurchase, rateinrs, type, warranty, suppliername, quantity,
                       availablequantity, lastinventory, nextinventory)
VALUES (:email, :name, :location, :description, PARSEDATETIME(NULLIF(:dateofpurchase, ''), 'y-M-d'),
        COALESCE(NULLIF(:rateinrs, ''), '0'), :type, COALESCE(NULLIF(:warranty, ''), '0'), :supplier,
        COALESCE(NULLIF(:quantity, ''), '0'), COALESCE(NULLIF(:quantity, ''), '0'), CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE));

-- ==== Home, maps, account, notifications (issue: home) ====

-- Account: profile, password, contact, push token, notifications and the upgrade page.

-- name: getprofiledetails.php
SELECT u.name AS ename, u.email AS eemail, u.phone AS ephone, u.pin AS epin, u.location AS elocation, u.address AS eaddress,
       p.packagetype AS epackagetype, p.package AS epackage, FORMATDATETIME(p.startdate, 'yyyy-MM-dd') AS estartdate,
       FORMATDATETIME(p.enddate, 'yyyy-MM-dd') AS eenddate, CAST(p.remaining AS VARCHAR) AS eremaining
FROM users u LEFT JOIN userpack p ON p.email = u.email WHERE u.email = :email;

-- name: updateprofiledetails.php
SELECT CASE WHEN COALESCE(:ename, '') = '' THEN 'Please fill the name' ELSE 'yes' END AS res;
UPDATE users SET name = :ename, phone = :ephone, address = :eaddress, pin = :epin, location = :elocation,
       image = COALESCE(NULLIF(:img, ''), image)
WHERE email = :email AND COALESCE(:ename, '') <> '';

-- name: changepassword.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email AND password = :eoldpass) THEN 'yes'
       ELSE 'Old password is wrong' END AS res;
UPDATE users SET password = :enewpass WHERE email = :email AND password = :eoldpass;

-- name: contactus.php
INSERT INTO contactmessages (email, messagetype, description) VALUES (:email, :messagetype, :description);

-- name: sendtokenid.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:token, '') <> '' THEN 'yes' ELSE 'no' END AS res;
UPDATE users SET token = :token WHERE email = :email AND COALESCE(:token, '') <> '';

-- name: notification.php
SELECT ecrop, eharvest, ewarranty, einventory, epack, eexpense, etype, eid FROM notifications WHERE email = :email
ORDER BY etype, CAST(eid AS INT);

-- The upgrade page (a GET from the upgrade screen's web view): billing, which has received no payment, so it says the
-- account is unpaid and extends nothing.
-- name: app_link
SELECT '<html><head><meta charset="utf-8"><title>Upgrade</title></head><body><h2>AMS Farmers Premium pack</h2>'
       || COALESCE((SELECT '<p>Account: ' || REPLACE(REPLACE(u.email, '&', '&amp;'), '<', '&lt;') || '</p><p>Current pack: '
                    || p.package || CASE WHEN p.remaining > 0 THEN ', ' || p.remaining || ' days remaining' ELSE ', ended' END
                    || '</p>' FROM users u JOIN userpack p ON p.email = u.email WHERE u.email = :email), '<p>Unknown account</p>')
       || '<p>Payment status: unpaid</p><p>No payment has been received for this account, so the pack is not extended.</p>'
       || '</body></html>' AS plain;

-- Home figures: totals, the crop card, its search and the month chart. Expense = amount paid (rate), sale = amount received.

-- name: gethomestatus.php
SELECT CAST(t.ex AS VARCHAR) AS toexpense, CAST(t.sa AS VARCHAR) AS tosale, CAST(t.sa - t.ex AS VARCHAR) AS toprofit
FROM (SELECT (SELECT COALESCE(SUM(rate), 0.00) FROM expenses WHERE email = :email) AS ex,
             (SELECT COALESCE(SUM(receivedamount), 0.00) FROM sales WHERE email = :email) AS sa) t;

-- The num-th crop of the user; with no crops, an empty card whose numbers are 0.
-- name: gethomedetails.php
SELECT image AS ecropname, location AS elocation, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate,
       areacultivated AS eareacultivated, areaunit AS eareaunit, CAST(expense AS VARCHAR) AS eexpense,
       CAST(sale AS VARCHAR) AS esale, CAST(sale - expense AS VARCHAR) AS eprofit, CAST(total AS VARCHAR) AS ecount
FROM cropfigures WHERE email = :email AND num = CAST(:num AS INT)
UNION ALL
SELECT 'https://backend.example/files/crop.png', '', '', '', '', '0', '0', '0', '0'
WHERE NOT EXISTS (SELECT 1 FROM crops WHERE email = :email);

-- Crop rows (crop_name with singlecrop and singleyear, which the app keeps aligned), then locations, then years.
-- name: gethomespinnerkey.php
SELECT crop_name, location, yr AS "year", singlecrop, singleyear FROM (
    SELECT producename AS crop_name, '' AS location, '' AS yr, producename AS singlecrop,
           COALESCE(CAST(MAX(YEAR(seedingdate)) AS VARCHAR), '0') AS singleyear
    FROM crops WHERE email = :email AND producename <> '' GROUP BY producename
    UNION ALL
    SELECT '', location, '', '', '' FROM crops WHERE email = :email AND location <> '' GROUP BY location
    UNION ALL
    SELECT '', '', CAST(YEAR(seedingdate) AS VARCHAR), '', '' FROM crops WHERE email = :email AND seedingdate IS NOT NULL
    GROUP BY YEAR(seedingdate)) k
ORDER BY crop_name, location, yr;

-- name: gethomespinnervalue.php
SELECT image AS ecropname, location AS elocation, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS eseedingdate,
       areacultivated AS eareacultivated, areaunit AS eareaunit, CAST(expense AS VARCHAR) AS eexpense,
       CAST(sale AS VARCHAR) AS esale, CAST(sale - expense AS VARCHAR) AS eprofit, CAST(total AS VARCHAR) AS ecount
FROM cropfigures WHERE email = :email AND producename = :ecropname AND location = :elocation
  AND CAST(YEAR(seedingdate) AS VARCHAR) = :eyear
ORDER BY id DESC LIMIT 1;

-- Per month: the amount invested (expenses paid) and the profit (sales received less expenses paid).
-- name: gethomepagelinechartvalue.php
SELECT m AS "month", CAST(CAST(ROUND(SUM(ex)) AS INT) AS VARCHAR) AS totalinves, CAST(SUM(sa) - SUM(ex) AS VARCHAR) AS profit
FROM (SELECT FORMATDATETIME(expensedate, 'yyyy-MM') AS m, rate AS ex, 0 AS sa FROM expenses
      WHERE email = :email AND expensedate IS NOT NULL
      UNION ALL
      SELECT FORMATDATETIME(saledate, 'yyyy-MM'), 0, receivedamount FROM sales WHERE email = :email AND saledate IS NOT NULL) t
GROUP BY m ORDER BY m;

-- The map: crop fields, pipes, valves and motors. A tapped field is sent back without its last vertex, so a field
-- matches its points as stored or with the last pair dropped.

-- name: getcropcoordinates.php
SELECT elatlng FROM cropcoordinates WHERE email = :email ORDER BY id;

-- name: getcropdetails.php
SELECT cc.labelname AS toname, CAST(COALESCE(f.expense, 0.00) AS VARCHAR) AS toexpense, CAST(COALESCE(f.sale, 0.00) AS VARCHAR) AS tosale,
       CAST(COALESCE(f.sale, 0.00) - COALESCE(f.expense, 0.00) AS VARCHAR) AS toprofit,
       COALESCE(f.image, 'https://backend.example/files/crop.png') AS ecropname,
       FORMATDATETIME(f.seedingdate, 'yyyy-MM-dd') AS eseedingdate, FORMATDATETIME(f.expectedharvest, 'yyyy-MM-dd') AS eexpected,
       f.labour AS elabor
FROM cropcoordinates cc LEFT JOIN cropfigures f ON f.id = cc.cropid
WHERE cc.email = :email AND (CAST(cc.elatlng AS VARCHAR) = :elocation OR LEFT(cc.elatlng, LENGTH(:elocation) + 1) = :elocation || ','
      AND LENGTH(cc.elatlng) - LENGTH(REPLACE(cc.elatlng, ',', '')) = LENGTH(:elocation) - LENGTH(REPLACE(:elocation, ',', '')) + 2)
ORDER BY cc.id DESC LIMIT 1;

-- name: deletedcropcoordinates.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM cropcoordinates cc WHERE cc.email = :email AND (CAST(cc.elatlng AS VARCHAR) = :elocation
       OR LEFT(cc.elatlng, LENGTH(:elocation) + 1) = :elocation || ','
       AND LENGTH(cc.elatlng) - LENGTH(REPLACE(cc.elatlng, ',', '')) = LENGTH(:elocation) - LENGTH(REPLACE(:elocation, ',', '')) + 2))
       THEN 'yes' ELSE 'No crop field found there' END AS res;
DELETE FROM cropcoordinates cc WHERE cc.email = :email AND (CAST(cc.elatlng AS VARCHAR) = :elocation
       OR LEFT(cc.elatlng, LENGTH(:elocation) + 1) = :elocation || ','
       AND LENGTH(cc.elatlng) - LENGTH(REPLACE(cc.elatlng, ',', '')) = LENGTH(:elocation) - LENGTH(REPLACE(:elocation, ',', '')) + 2);

-- name: getuserproduce.php
SELECT DISTINCT producename AS sproduce FROM crops WHERE email = :email ORDER BY sproduce;

-- name: submitpipecoordinates.php
INSERT INTO pipes (email, labelname, farm, elatlng) VALUES (:email, :labelname, :farm, :elocation);

-- name: getpipecoordinates.php
SELECT elatlng FROM pipes WHERE email = :email ORDER BY id;

-- name: deletedpipecoordinates.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM pipes WHERE email = :email AND CAST(elatlng AS VARCHAR) = :elocation) THEN 'yes'
       ELSE 'No pipeline found there' END AS res;
DELETE FROM pipes WHERE email = :email AND CAST(elatlng AS VARCHAR) = :elocation;

-- name: submitvalvescoordinates.php
INSERT INTO valves (email, labelname, farm, elatlng) VALUES (:email, :labelname, :farm, :elocation);

-- name: getvalvescoordinates.php
SELECT elatlng FROM valves WHERE email = :email ORDER BY id;

-- One tapped point "lat,lng": removed from the valves (a record may hold several points) and the motors that hold it.
-- name: deletedvalvescoordinates.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM valves WHERE email = :email AND ',' || elatlng || ',' LIKE '%,' || :elocation || ',%')
         OR EXISTS (SELECT 1 FROM motors WHERE email = :email AND ',' || elatlng || ',' LIKE '%,' || :elocation || ',%')
       THEN 'yes' ELSE 'No valve or motor found there' END AS res;
UPDATE valves SET elatlng = TRIM(BOTH ',' FROM REPLACE(',' || elatlng || ',', ',' || :elocation || ',', ','))
WHERE email = :email AND ',' || elatlng || ',' LIKE '%,' || :elocation || ',%';
UPDATE motors SET elatlng = TRIM(BOTH ',' FROM REPLACE(',' || elatlng || ',', ',' || :elocation || ',', ','))
WHERE email = :email AND ',' || elatlng || ',' LIKE '%,' || :elocation || ',%';
DELETE FROM valves WHERE email = :email AND CAST(elatlng AS VARCHAR) = '';
DELETE FROM motors WHERE email = :email AND CAST(elatlng AS VARCHAR) = '';

-- name: submitmotorcoordinates.php
INSERT INTO motors (email, labelname, description, farm, elatlng) VALUES (:email, :labelname, :description, :farm, :elocation);

-- name: getmotorcoordinates.php
SELECT elatlng FROM motors WHERE email = :email ORDER BY id;

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====

-- ==== Inventory, infrastructure, traders (issue: inventory) ====
